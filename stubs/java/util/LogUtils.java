// Stand-in for the logging library's LogUtils: writes to the Android log under a shared tag.
package util;

import android.util.Log;

public final class LogUtils {
    public static String tag = "LogUtils";

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
