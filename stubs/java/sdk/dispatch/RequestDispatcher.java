// Stand-in for the tracker SDK's request dispatcher: processQueue writes out the profile's request
// queues; as push configuration it reads the app's push (Firebase) ids from its string resources.
package sdk.dispatch;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.datapoint.coordinator.DataPointCoordinator;
import app.lifecycle.ForegroundWatcher;
import app.network.RequestQueue;
import app.push.config.PushConfig;
import sdk.tracker.TrackerConfig;
import tracker.profile.ProfileTracker;

public final class RequestDispatcher implements PushConfig {

    @NonNull public final ProfileTracker profile;
    @NonNull public final TrackerConfig config;

    public RequestDispatcher(@NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                             @NonNull final ForegroundWatcher foregroundWatcher, @NonNull final DataPointCoordinator coordinator) {
        this.profile = profile;
        this.config = config;
    }

    public void processQueue() {
        for (final RequestQueue queue : new RequestQueue[] {profile.getEventsQueue(), profile.getClicksQueue(), profile.getIdentityLinkQueue(),
                profile.getUpdatesQueue(), profile.getSessionQueue(), profile.getTokenQueue()}) {
            queue.flush();
        }
    }

    @Nullable @Override public String getAppId() { return string("google_app_id"); }
    @Nullable @Override public String getProjectId() { return string("project_id"); }
    @Nullable @Override public String getSenderId() { return string("gcm_defaultSenderId"); }

    @Nullable private String string(@NonNull final String name) {
        final Context context = config.context;
        final int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
