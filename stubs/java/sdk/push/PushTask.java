// Stand-in for the tracker SDK's push task. The controller builds it but starts it nowhere,
// so it has no work of its own here.
package sdk.push;

import androidx.annotation.NonNull;

import app.job.Job;
import app.thread.ThreadType;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class PushTask extends Job {

    public PushTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config) {
        super("Push", config.context, ThreadType.Worker, controller);
    }
}
