/*
 * resolve returns value unchanged and never reads context; any string, null included, comes back
 * exactly as given.
 */
package util;

import android.content.Context;

/**
 * Hides the app's own strings from a reader. Nothing is encoded here, so resolve hands back what it
 * is given.
 */
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(Context context, String value) {
        return value;
    }
}
