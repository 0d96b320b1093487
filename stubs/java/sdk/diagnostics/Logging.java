// Stand-in for the tracker SDK's logging entry point.
package sdk.diagnostics;

import androidx.annotation.NonNull;

import sdk.logging.LogTag;
import sdk.logging.Logger;

public final class Logging {

    private static final LogTag TAG = new LogTag("Tracker");

    @NonNull public static LogTag getTag() {
        return TAG;
    }

    public static void info(@NonNull final Logger logger, @NonNull final String message) {
        logger.info(message);
    }

    public static void debug(@NonNull final Logger logger, @NonNull final String message) {
        logger.debug(message);
    }
}
