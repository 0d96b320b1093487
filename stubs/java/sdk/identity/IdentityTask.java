// Stand-in for the tracker SDK's identity task. The controller builds it but starts it nowhere,
// so it has no work of its own here.
package sdk.identity;

import androidx.annotation.NonNull;

import app.job.Job;
import app.thread.ThreadType;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class IdentityTask extends Job {

    public IdentityTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config) {
        super("Identity", config.context, ThreadType.Worker, controller);
    }
}
