// Stand-in for the tracker SDK's log tag (the Logcat tag its loggers write under).
package sdk.logging;

import androidx.annotation.NonNull;

public final class LogTag {

    @NonNull public final String tag;

    public LogTag(@NonNull final String tag) {
        this.tag = tag;
    }
}
