// Stand-in for the tracker SDK's timer: runs a task's action once, a given time after schedule,
// on the task runner's thread, unless cancelled first.
package timer;

import androidx.annotation.NonNull;

import app.task.Task;
import app.task.TaskException;
import app.task.TaskRunner;

public final class IdleTimer {

    private final TaskRunner taskRunner;
    private final Runnable fire;

    public IdleTimer(@NonNull final TaskRunner taskRunner, @NonNull final Task<?, ?> task) {
        this.taskRunner = taskRunner;
        this.fire = () -> {
            try {
                if (task.action != null) {
                    task.action.run();
                }
            } catch (final TaskException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    public void schedule(final long delayMillis) {
        taskRunner.handler.postDelayed(fire, delayMillis);
    }

    public void cancel() {
        taskRunner.handler.removeCallbacks(fire);
    }
}
