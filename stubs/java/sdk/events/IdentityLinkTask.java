// Stand-in for the tracker SDK's identity link task: a run stores the link in the referrer module.
package sdk.events;

import androidx.annotation.NonNull;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class IdentityLinkTask extends Job {

    @NonNull private final ProfileTracker profile;
    @NonNull public final String identifierName;
    @NonNull public final String identifierValue;

    public IdentityLinkTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                            @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher,
                            @NonNull final String identifierName, @NonNull final String identifierValue) {
        super("IdentityLink", config.context, ThreadType.Worker, controller);
        this.profile = profile;
        this.identifierName = identifierName;
        this.identifierValue = identifierValue;
    }

    @Override
    public void doWork() {
        profile.getReferrerModule().putIdentityLink(identifierName, identifierValue);
    }
}
