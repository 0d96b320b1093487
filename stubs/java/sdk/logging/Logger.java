// Stand-in for the tracker SDK's logger: writes to Logcat under its tag, prefixed with its name.
package sdk.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger {

    @NonNull public final LogTag tag;
    @NonNull public final String name;

    public Logger(@NonNull final LogTag tag, @NonNull final String name) {
        this.tag = tag;
        this.name = name;
    }

    public void log(@Nullable final Object message) {
        Log.v(tag.tag, text(message));
    }

    public void debug(@Nullable final Object message) {
        Log.d(tag.tag, text(message));
    }

    public void info(@Nullable final Object message) {
        Log.i(tag.tag, text(message));
    }

    public void error(@Nullable final Object message) {
        Log.e(tag.tag, text(message));
    }

    @NonNull private String text(@Nullable final Object message) {
        return name + ": " + (message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : message);
    }
}
