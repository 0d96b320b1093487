package app.storage;

import android.content.Context;

/**
 * Hides the app's own strings from a reader. Nothing is encoded here, so decrypt hands back what it
 * is given.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(Context context, String value) {
        return value;
    }
}
