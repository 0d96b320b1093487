package app.auth2;

import android.util.Log;

import com.kochava.tracker.Tracker;

public final class AttributionHelper {
    public static String getAttribution() {
        try {
            return Tracker.getInstance().getAttribution().getResult().toString();
        } catch (Throwable e) {
            if (AuthLog.DEBUG) {
                Log.e("Error", "kochava  NoClassDefFoundError getKochavaAttribution()");
            }
        }
        return "";
    }

    public static boolean isConfigured() {
        try {
            Tracker instance = Tracker.getInstance();
            instance.getClass();
            synchronized (Tracker.LOCK) {
                return instance.controller != null;
            }
        } catch (Throwable e) {
            if (AuthLog.DEBUG) {
                Log.e("Error", "kochava  NoClassDefFoundError isKochavaConfigured");
            }
        }
        return false;
    }
}
