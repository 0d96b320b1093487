/*
 * getSdkKey returns key unchanged and never reads context; callers get exactly the key they passed
 * in.
 */
package utils;

import android.content.Context;

/**
 * Hands out the ad SDK key. It hides the key from a reader and decodes nothing here: the key comes
 * back as given.
 */
public final class SdkKeyProvider {
    private SdkKeyProvider() {
    }

    public static String getSdkKey(Context context, String key) {
        return key;
    }
}
