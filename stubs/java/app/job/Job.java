// Stand-in for the tracker SDK's job base: start runs doWork once on the tracker's task runner;
// when it finishes, the controller queue it heads moves on to the next task (pollAndDrain).
package app.job;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.Arrays;

import app.thread.ThreadType;
import sdk.job.TrackerTask;
import sdk.tracker.TrackerController;

public class Job implements TrackerTask {

    @Nullable public final String name;
    @Nullable public final Context context;
    @Nullable public final ThreadType threadType;
    @Nullable public final TrackerController controller;
    private boolean busy;
    private boolean finished;

    public Job(@Nullable final String name, @Nullable final Context context, @Nullable final ThreadType threadType,
               @Nullable final TrackerController controller) {
        this.name = name;
        this.context = context;
        this.threadType = threadType;
        this.controller = controller;
    }

    public boolean isNetworkRequired() {
        return false;
    }

    public void doWork() {
    }

    public long getTimeoutMillis() {
        return 0L;
    }

    @Override public synchronized boolean isReady() { return !busy && !finished; }
    @Override public synchronized boolean isFinished() { return finished; }
    public synchronized boolean isBusy() { return busy; }

    /**
     * A cancelled job that has not run yet is ready again.
     */
    public synchronized void cancel() {
        busy = false;
    }

    @Override
    public synchronized void start() {
        if (!isReady()) {
            return;
        }
        busy = true;
        controller.config.taskRunner.execute(this::run);
    }

    private void run() {
        if (!isBusy()) {
            return;
        }
        doWork();
        synchronized (this) {
            busy = false;
            finished = true;
        }
        synchronized (controller) {
            for (final ArrayDeque<TrackerTask> queue : Arrays.asList(controller.identityQueue, controller.sessionQueue, controller.eventQueue,
                    controller.attributionQueue, controller.consentQueue, controller.adTrackingQueue, controller.deviceIdQueue)) {
                if (queue.peek() == this) {
                    controller.pollAndDrain(queue);
                }
            }
        }
    }
}
