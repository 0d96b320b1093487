/*
 * A fixed timeout of 30 units; its length in milliseconds depends on the unit passed to toMillis.
 */
package timeouts;

import java.util.concurrent.TimeUnit;

/**
 * Timeout of the registration client's connections.
 */
public final class Durations {
    public static final long TIMEOUT = 30;

    private Durations() {
    }

    /** TIMEOUT, counted in unit, as milliseconds. */
    public static long toMillis(TimeUnit unit) {
        // Example: TimeUnit.SECONDS gives 30000; TimeUnit.MILLISECONDS gives 30.
        return unit.toMillis(TIMEOUT);
    }
}
