package android.support.v4.media;

/**
 * String building helper shared by several callers.
 */
public final class u1573_2 {

    // A builder already holding a + b, so callers can append more.
    public static StringBuilder 䂕(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }
}
