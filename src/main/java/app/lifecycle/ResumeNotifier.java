/*
 * Runnable that calls onResumed on each listener of the list it was built with, in list order, on
 * whichever thread runs it.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

public final class ResumeNotifier implements Runnable {
    public final List<ForegroundListener> listeners;

    public ResumeNotifier(ArrayList<ForegroundListener> listeners, Activity activity) {
        this.listeners = listeners;
    }

    @WorkerThread
    @Override
    public final void run() {
        for(final ForegroundListener listener : listeners) {
            listener.onResumed();
        }
    }
}
