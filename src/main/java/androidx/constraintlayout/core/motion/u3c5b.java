package androidx.constraintlayout.core.motion;

/**
 * String joining helper.
 */
public final class u3c5b {

    public static String 㱛(String a, String b) {
        return a + b;
    }
}
