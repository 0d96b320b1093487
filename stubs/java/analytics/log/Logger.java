// Stand-in for the tracker SDK's event logger: writes to Logcat under its sink's tag, prefixed with its name.
package analytics.log;

import android.util.Log;

import androidx.annotation.NonNull;

public final class Logger {

    @NonNull public final LogSink sink;
    @NonNull public final String name;

    public Logger(@NonNull final LogSink sink, @NonNull final String name) {
        this.sink = sink;
        this.name = name;
    }

    public void logDebug(@NonNull final String message) {
        Log.d(sink.tag, name + ": " + message);
    }

    public void logError(@NonNull final String message) {
        Log.e(sink.tag, name + ": " + message);
    }
}
