/*
 * Builds one shared MediaType at class load by passing the string returned by the last of a series
 * of `u4095_2.ਜ` calls to `MediaType.parse`.
 */
package constants;

import okhttp3.MediaType;
import okhttp3.u4095_2;

public final class Constants {
    /**
     * Assigned once in the static block. OkHttp's `parse` returns null for text it cannot read as
     * a media type, so this field can be null.
     */
    public static final MediaType EMPTY_VALUE;

    static {
        // Only the last decoded string is used; the earlier results are discarded.
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        u4095_2.ਜ("");
        String value = u4095_2.ਜ("");
        EMPTY_VALUE = MediaType.parse(value);
    }
}
