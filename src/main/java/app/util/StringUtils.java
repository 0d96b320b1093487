/*
 * Small string helpers for length capping, charset lookup and blank checks.
 */
package app.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

@AnyThread
public final class StringUtils {
    @NonNull public static String truncate(final int maxCharacters, @NonNull final String original) {
        // A negative limit acts as zero: truncate(2, "abc") gives "ab" and truncate(-3, "abc")
        // gives a zero-length string.
        if (original.length() > Math.max(0, maxCharacters)) {
            return original.substring(0, Math.max(0, maxCharacters));
        } else {
            return original;
        }
    }

    @NonNull public static Charset utf8Charset() {
        if (Charset.isSupported("UTF-8")) {
            return Charset.forName("UTF-8");
        } else {
            return Charset.defaultCharset();
        }
    }

    public static boolean isBlank(@Nullable final String stringValue) {
        // trim strips leading and trailing whitespace, so whitespace-only input also counts as
        // blank.
        return stringValue == null || stringValue.trim().isEmpty();
    }
}
