// Stand-in for the tracker SDK's task manager: runs tasks one at a time on its own worker thread
// and tells its listeners of a task that threw.
package app.task;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.thread.ThreadType;
import app.util.ValueConverter;
import sdk.taskmanager.TaskManagerListener;
import timer.IdleTimer;

public final class TaskRunner {

    @NonNull public final List<TaskManagerListener> listeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final Handler handler;

    public TaskRunner() {
        final HandlerThread thread = new HandlerThread("TaskRunner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void execute(@NonNull final Runnable task) {
        handler.post(() -> run(task));
    }

    @NonNull public IdleTimer createTimer(@NonNull final ThreadType threadType, @NonNull final Task<?, ?> task) {
        return new IdleTimer(this, task);
    }

    void run(@NonNull final Runnable task) {
        try {
            task.run();
        } catch (final RuntimeException e) {
            final List<TaskManagerListener> current = ValueConverter.copyList(listeners);
            if (current.isEmpty()) {
                throw e;
            }
            for (final TaskManagerListener listener : current) {
                listener.uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
