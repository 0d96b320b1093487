// Stand-in for the tracker SDK's limit-ad-tracking task: a run stores the app's choice, if it
// carries one, in the referrer module.
package sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class AdTrackingTask extends Job {

    @NonNull private final ProfileTracker profile;
    @Nullable public final Boolean limited;

    public AdTrackingTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                          @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher, @Nullable final Boolean limited) {
        super("AdTracking", config.context, ThreadType.Worker, controller);
        this.profile = profile;
        this.limited = limited;
    }

    @Override
    public void doWork() {
        if (limited != null) {
            profile.getReferrerModule().setLimitAdTracking(limited);
        }
    }
}
