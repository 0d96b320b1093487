package app.auth2;

import android.util.Log;

import u3aa4.u3c5b;

public final class AttributionHelper {
    public static String getAttribution() {
        try {
            return u3c5b.ᕳ().㽏().㱛().toString();
        } catch (Throwable e) {
            if (AuthLog.DEBUG) {
                Log.e("Error", "kochava  NoClassDefFoundError getKochavaAttribution()");
            }
        }
        return "";
    }

    public static boolean isConfigured() {
        try {
            u3c5b instance = u3c5b.ᕳ();
            instance.getClass();
            synchronized (u3c5b.㷬) {
                return instance.ፕ != null;
            }
        } catch (Throwable e) {
            if (AuthLog.DEBUG) {
                Log.e("Error", "kochava  NoClassDefFoundError isKochavaConfigured");
            }
        }
        return false;
    }
}
