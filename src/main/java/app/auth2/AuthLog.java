package app.auth2;

import android.util.Log;

import com.github.app.internal.AppAuth;

public final class AuthLog {
    public static final boolean DEBUG = AppAuth.DEBUG;

    public static void logDebug(String message) {
        if (DEBUG) {
            Log.d("AndroidUserAuthLog", message);
        }
    }

    public static void logWarning(String message) {
        if (DEBUG) {
            Log.w("AndroidUserAuthLog", message);
        }
    }
}
