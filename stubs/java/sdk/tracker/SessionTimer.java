// Stand-in for the tracker SDK's session timer: start marks the time the current session began.
package sdk.tracker;

import androidx.annotation.NonNull;

public final class SessionTimer {

    @NonNull public final SessionListener listener;
    @NonNull public final TrackerConfig config;
    public long startMillis;

    public SessionTimer(@NonNull final SessionListener listener, @NonNull final TrackerConfig config) {
        this.listener = listener;
        this.config = config;
    }

    public synchronized void start() {
        startMillis = System.currentTimeMillis();
    }
}
