package androidx.appcompat.graphics.drawable;

/**
 * Names of the date picker's picker types, for messages.
 */
public final class PickerTypeNames {
    private static final String[] NAMES = {"null", "DATE_PICKER", "TIME_PICKER", "REPEAT_OPTION_PICKER", "INVALID"};

    private PickerTypeNames() {
    }

    public static String nameOf(int type) {
        return type >= 0 && type < NAMES.length ? NAMES[type] : "null";
    }
}
