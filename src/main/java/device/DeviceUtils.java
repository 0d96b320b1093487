/*
 * Answers from the running API level alone, so no context or permission is needed.
 */
package device;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Android 10 (Q) or newer, with scoped storage. */
    public static boolean isNewerSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
