package androidx.constraintlayout.core.motion;

/**
 * String joining helper.
 */
public final class StringJoin {

    public static String join(String a, String b) {
        return a + b;
    }
}
