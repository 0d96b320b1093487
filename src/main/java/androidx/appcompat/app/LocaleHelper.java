package androidx.appcompat.app;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale helper of the registration client.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The first locale of the list. */
    public static Locale firstLocale(LocaleList locales) {
        return locales.get(0);
    }
}
