package android.support.v4.media;

import androidx.annotation.NonNull;

import analytics.log.LogSink;
import sdk.logging.LogTag;
import sdk.logging.Logger;

/**
 * Builds a named logger for a log tag or an event log sink.
 */
public final class LoggerFactory {

    @NonNull public static Logger create(@NonNull final LogTag tag, @NonNull final LogTag sameTag, @NonNull final String module, @NonNull final String name) {
        return new Logger(tag, module + "/" + name);
    }

    @NonNull public static analytics.log.Logger create(@NonNull final LogSink sink, @NonNull final LogSink sameSink, @NonNull final String module, @NonNull final String name) {
        return new analytics.log.Logger(sink, module + "/" + name);
    }
}
