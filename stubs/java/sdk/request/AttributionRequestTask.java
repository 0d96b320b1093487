// Stand-in for the tracker SDK's attribution event request. Its server is not here: a run stores
// the event in the referrer module's event queue.
package sdk.request;

import androidx.annotation.NonNull;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import json.JsonElementApi;
import json.JsonObjectImpl;
import sdk.dispatch.RequestDispatcher;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class AttributionRequestTask extends Job {

    @NonNull private final ProfileTracker profile;
    @NonNull public final JsonElementApi payload;

    public AttributionRequestTask(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                                  @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher, @NonNull final JsonElementApi payload) {
        super("AttributionRequest", config.context, ThreadType.Worker, controller);
        this.profile = profile;
        this.payload = payload;
    }

    @Override
    public void doWork() {
        if (payload instanceof JsonObjectImpl) {
            profile.getReferrerModule().addEvent((JsonObjectImpl) payload);
        }
    }
}
