// Stand-in for the tracker SDK's log sink (the Logcat tag its event loggers write under).
package analytics.log;

import androidx.annotation.NonNull;

public final class LogSink {

    @NonNull public final String tag;

    public LogSink(@NonNull final String tag) {
        this.tag = tag;
    }
}
