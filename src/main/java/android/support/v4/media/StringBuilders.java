package android.support.v4.media;

/**
 * String building helper shared by several callers.
 */
public final class StringBuilders {

    // A builder already holding a + b, so callers can append more.
    public static StringBuilder of(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }
}
