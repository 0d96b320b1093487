package android.support.v4.media;

import androidx.annotation.NonNull;

import sdk.logging.LogTag;
import sdk.logging.Logger;

/**
 * Builds a named logger for a log tag.
 */
public final class u44f_2 {

    @NonNull public static Logger ਜ(@NonNull final LogTag tag, @NonNull final LogTag sameTag, @NonNull final String module, @NonNull final String name) {
        return new Logger(tag, module + "/" + name);
    }
}
