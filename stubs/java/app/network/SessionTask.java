// Stand-in for the tracker SDK's session task: a run begins a session in the session module.
package app.network;

import androidx.annotation.NonNull;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.timing.TimeKeeper;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class SessionTask extends Job {

    @NonNull private final ProfileTracker profile;

    public SessionTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                       @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher, @NonNull final TimeKeeper timeKeeper) {
        super("Session", config.context, ThreadType.Worker, controller);
        this.profile = profile;
    }

    @Override
    public void doWork() {
        profile.getSessionTracker().setSessionStart(System.currentTimeMillis());
    }
}
