/*
 * Converts between milliseconds and fractional seconds.
 */
package app.util;

import androidx.annotation.AnyThread;

@AnyThread
public final class TimeUtils {
    /**
     * @return time difference in seconds with 4 decimal places rounding.
     */
    public static double elapsedSecondsSince(final long sinceTimeMillis) {
        final long diff = System.currentTimeMillis() - sinceTimeMillis;
        final double secondsValue = millisToSeconds(diff);
        // Rounds to 4 decimals: 1.23456 s becomes 12345.6, rounds to 12346 and returns 1.2346.
        return Math.round(secondsValue * 10000d) / 10000d;
    }

    public static double millisToSeconds(final long time) {
        return time / 1000d;
    }

    public static long secondsToMillis(final double time) {
        // Rounds to the nearest millisecond, so 1.0004 s gives 1000.
        return Math.round(time * 1000);
    }
}
