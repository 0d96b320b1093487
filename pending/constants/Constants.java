package constants;

import okhttp3.u380a_2;
import okhttp3.u4095_2;

public final class Constants {
    public static final u380a_2 EMPTY_VALUE;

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
        u380a_2.ᕳ.getClass();
        EMPTY_VALUE = u380a_2.u3c5b.䂕(value);
    }
}
