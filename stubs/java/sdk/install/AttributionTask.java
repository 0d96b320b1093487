// Stand-in for the tracker SDK's install attribution task. Its server is not here: a run counts
// the attribution request in the install module. It reads finished from the start and ready until
// its one run, so the controller's pending work sends it before starting the session task.
package sdk.install;

import androidx.annotation.NonNull;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class AttributionTask extends Job {

    @NonNull private final ProfileTracker profile;

    public AttributionTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                           @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher) {
        super("Attribution", config.context, ThreadType.Worker, controller);
        this.profile = profile;
    }

    /**
     * The controller holds its pending work until this is finished; there is no install request
     * to wait for here.
     */
    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public void doWork() {
        profile.getInstallModule().addRequest();
    }
}
