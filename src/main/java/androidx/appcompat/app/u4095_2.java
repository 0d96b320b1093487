package androidx.appcompat.app;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale helper of the registration client.
 */
public final class u4095_2 {
    private u4095_2() {
    }

    /** The first locale of the list. */
    public static Locale ਜ(LocaleList locales) {
        return locales.get(0);
    }
}
