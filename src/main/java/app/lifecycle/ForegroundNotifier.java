/*
 * Runnable that gives each listener in a fixed list the foreground state captured at construction,
 * in list order.
 */
package app.lifecycle;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

public final class ForegroundNotifier implements Runnable {
    public final List<ForegroundListener> listeners;
    public final boolean foreground;

    /**
     * Keeps the given list itself, not a copy; the watcher passes a fresh snapshot, so later
     * registrations don't affect this notifier.
     */
    public ForegroundNotifier(ArrayList<ForegroundListener> listeners, boolean foreground) {
        this.listeners = listeners;
        this.foreground = foreground;
    }

    @WorkerThread
    @Override
    public final void run() {
        for(final ForegroundListener listener : listeners) {
            listener.onForegroundChanged(foreground);
        }
    }
}
