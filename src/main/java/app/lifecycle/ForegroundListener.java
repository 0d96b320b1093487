/*
 * Callbacks for foreground changes and activity resumes, both marked to run on a worker thread.
 */
package app.lifecycle;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread public interface ForegroundListener {
    @WorkerThread void onForegroundChanged(boolean inForeground);
    @WorkerThread void onResumed();
}
