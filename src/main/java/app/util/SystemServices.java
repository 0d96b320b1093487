/*
 * Fetches the Wi-Fi, connectivity and telephony system managers and throws
 * UnsupportedOperationException rather than returning null. The Wi-Fi and connectivity getters
 * first check, through AppUtils.hasPermission, that the app holds the permission to read that
 * state, so callers get one clear failure before any manager method is used. The telephony getter
 * checks only that the service is available.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class SystemServices {
    @NonNull public static WifiManager getWifiManager(@NonNull final Context context)
        throws UnsupportedOperationException {
        // Check permission
        if (!AppUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            throw new UnsupportedOperationException("Missing permission ACCESS_WIFI_STATE");
        }

        // Get system service
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
        // getSystemService returns null when the service is unavailable, for example on a device
        // without Wi-Fi; that case becomes the same exception type as a missing permission.
        if (wifiManager == null) {
            throw new UnsupportedOperationException("Unable to get WifiManager");
        }

        return wifiManager;
    }

    @NonNull public static ConnectivityManager getConnectivityManager(@NonNull final Context context)
        throws UnsupportedOperationException {
        // Check permission
        if (!AppUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            throw new UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE");
        }

        // Get system service
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            throw new UnsupportedOperationException("Unable to get ConnectivityManager");
        }

        return connectivityManager;
    }

    @NonNull public static TelephonyManager getTelephonyManager(@NonNull final Context context)
        throws UnsupportedOperationException {
        // Get system service
        final TelephonyManager telephonyManager = (TelephonyManager)
            context.getSystemService(Context.TELEPHONY_SERVICE);
        // No permission is needed just to obtain this manager; individual TelephonyManager calls
        // may still require one.
        if (telephonyManager != null) {
            return telephonyManager;
        } else {
            throw new UnsupportedOperationException("Cannot retrieve TelephonyManager");
        }
    }
}
