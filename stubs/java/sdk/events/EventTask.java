// Stand-in for the tracker SDK's event task. The controller builds it but starts it nowhere, so it
// has no work of its own here.
package sdk.events;

import androidx.annotation.NonNull;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.timing.TimeKeeper;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class EventTask extends Job {

    public EventTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                     @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher, @NonNull final TimeKeeper timeKeeper) {
        super("Event", config.context, ThreadType.Worker, controller);
    }
}
