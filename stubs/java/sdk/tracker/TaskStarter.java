// Stand-in for the tracker SDK's task start runnable.
package sdk.tracker;

import androidx.annotation.NonNull;

import app.job.Job;

public final class TaskStarter implements Runnable {

    @NonNull public final Job task;

    public TaskStarter(@NonNull final Job task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
