// Stand-in for the tracker SDK's push token request; its URL carries the endpoint and the values.
package app.network;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.datapoint.coordinator.DataPointCollector;

public final class PushRequest implements Task {

    @NonNull public final Endpoint action;
    public final long timestamp;
    public final long sessionStart;
    public final long time;
    @Nullable public final String appId;
    @Nullable public final String projectId;
    @Nullable public final String senderId;
    @Nullable public String id;
    @Nullable public DataPointCollector collector;

    private PushRequest(@NonNull final Endpoint action, final long timestamp, final long sessionStart, final long time,
                        @Nullable final String appId, @Nullable final String projectId, @Nullable final String senderId) {
        this.action = action;
        this.timestamp = timestamp;
        this.sessionStart = sessionStart;
        this.time = time;
        this.appId = appId;
        this.projectId = projectId;
        this.senderId = senderId;
    }

    @NonNull public static PushRequest create(@NonNull final Endpoint action, final long timestamp, final long sessionStart, final long time,
                                              @Nullable final String appId, @Nullable final String projectId, @Nullable final String senderId) {
        return new PushRequest(action, timestamp, sessionStart, time, appId, projectId, senderId);
    }

    /**
     * Ties the request to a tracker instance and the data points it is sent with.
     */
    public void attach(@NonNull final String id, @NonNull final DataPointCollector collector) {
        this.id = id;
        this.collector = collector;
    }

    @NonNull @Override public Uri getUrl() {
        final Uri.Builder builder = new Uri.Builder().path(action.name())
                .appendQueryParameter("timestamp", String.valueOf(timestamp))
                .appendQueryParameter("session_start", String.valueOf(sessionStart))
                .appendQueryParameter("time", String.valueOf(time));
        if (id != null) builder.appendQueryParameter("id", id);
        if (appId != null) builder.appendQueryParameter("app_id", appId);
        if (projectId != null) builder.appendQueryParameter("project_id", projectId);
        if (senderId != null) builder.appendQueryParameter("sender_id", senderId);
        return builder.build();
    }
}
