// Stand-in for the tracker SDK's start configuration: the app's context and ids, its own task
// runner and shared state, and the start time.
package sdk.tracker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import app.task.TaskRunner;

public final class TrackerConfig {

    @NonNull public final Context context;
    @NonNull public final TaskRunner taskRunner = new TaskRunner();
    @NonNull public final StateHolderApi stateHolder = new StateHolder();
    @NonNull public final String id = UUID.randomUUID().toString();
    public final long startTime = System.currentTimeMillis();
    public final long timestamp = startTime;
    @NonNull public final String appGuid;
    @Nullable public String appName;
    @Nullable public String appNameOverride;
    @Nullable public String appSettings;
    @Nullable public String appInfo;
    @Nullable public String referrer;
    @Nullable public String installReferrer;
    public boolean enabled = true;
    public boolean hasOverride;

    public TrackerConfig(@NonNull final Context context, @NonNull final String appGuid) {
        this.context = context.getApplicationContext();
        this.appGuid = appGuid;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
