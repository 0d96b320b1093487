/*
 * Turns type codes 1 to 3 into array positions by subtracting one.
 */
package picker;

/**
 * Picker types of the date picker's options (1 date, 2 time, 3 repeat option) as indices 0, 1, 2.
 */
public final class PickerTypes {
    private PickerTypes() {
    }

    /** -1 for any other type. */
    public static int toIndex(int type) {
        // Example: type 2 gives 1; types 0 or 4 give -1, so callers must check for -1 before
        // indexing.
        return type >= 1 && type <= 3 ? type - 1 : -1;
    }
}
