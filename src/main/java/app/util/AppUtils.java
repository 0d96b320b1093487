/*
 * Queries the Android framework about the running app itself: whether a permission is granted to
 * its own package, which process the code runs in, and whether it runs as an instant app.
 * getProcessName and the pre-API-26 path of isInstantApp catch every Throwable and fall back to a
 * default value.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.google.android.gms.common.wrappers.InstantApps;

@AnyThread
public final class AppUtils {

    public static boolean hasPermission(@NonNull final Context context, @NonNull final String permission) {
        // Compares against this app's own package name, so only this app's grant state is
        // reported.
        return context.getPackageManager().checkPermission(
            /* permission name */ permission,
            /* package name */ context.getPackageName()
        ) == PackageManager.PERMISSION_GRANTED;
    }

    @NonNull public static String getProcessName(@NonNull final Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return context.getPackageName();
            }
            // getRunningAppProcesses can return null; the loop then throws NullPointerException
            // and the catch below returns the package name.
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process != null && process.pid == pid) {
                    return process.processName;
                }
            }

            // A pid not listed among app processes is looked up among running services;
            // Integer.MAX_VALUE requests the full list.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (service != null && service.pid == pid) {
                    return service.process;
                }
            }
            return context.getPackageName();
        } catch (Throwable t) {
            return context.getPackageName();
        }
    }

    /**
     * App is running as instant app
     */
    @AnyThread
    public static boolean isInstantApp(@NonNull final Context context) {
        // PackageManager.isInstantApp exists from API 26; older systems reach the InstantApps
        // helper by reflection, and any failure or non-Boolean result gives false.
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().isInstantApp();
        } else {
            try {
                final Object isInstantApp = InstantApps.class.getMethod("isInstantApp", Context.class)
                    .invoke(null, context);
                if (isInstantApp instanceof Boolean) {
                    return (Boolean) isInstantApp;
                }
            } catch (Throwable t) {
                return false;
            }
            return false;
        }
    }
}
