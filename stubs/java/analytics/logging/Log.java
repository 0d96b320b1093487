// Stand-in for the tracker SDK's logging entry point of its event module.
package analytics.logging;

import androidx.annotation.NonNull;

import analytics.log.LogSink;
import analytics.log.Logger;

public final class Log {

    private static final LogSink SINK = new LogSink("Tracker");

    @NonNull public static LogSink getSink() {
        return SINK;
    }

    public static void logApiCall(@NonNull final Logger logger, @NonNull final String message) {
        logger.logDebug(message);
    }
}
