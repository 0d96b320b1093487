package androidx.appcompat.graphics.drawable;

/**
 * Names of the date picker's picker types, for messages.
 */
public final class u3c5b {
    private static final String[] NAMES = {"null", "DATE_PICKER", "TIME_PICKER", "REPEAT_OPTION_PICKER", "INVALID"};

    private u3c5b() {
    }

    public static String 䂕(int type) {
        return type >= 0 && type < NAMES.length ? NAMES[type] : "null";
    }
}
