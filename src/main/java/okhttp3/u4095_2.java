/*
 * ਜ returns its argument unchanged, so every call yields exactly the literal it was passed.
 */
package okhttp3;

/**
 * The app's hidden strings. It hides them from a reader and decodes nothing here: each string
 * comes back as given.
 */
public final class u4095_2 {
    private u4095_2() {
    }

    public static String ਜ(String s) {
        return s;
    }
}
