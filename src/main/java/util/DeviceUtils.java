/*
 * Reads the ANDROID_ID secure setting and turns a missing value into "", so callers always get a
 * non-null string they can compare or send without a null check.
 */
package util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identity as the web shell's page reads it.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device's Android id, or "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
