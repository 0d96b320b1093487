// Stand-in for the tracker SDK's attribution query: a run hands the stored install referrer data to
// the listener on the main thread.
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.attribution.AttributionListener;
import app.attribution.InstallReferrerData;
import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;
import tracker.profile.ProfileTracker;

public final class IdentityTaskItem extends Job {

    @NonNull public final AttributionListener listener;

    public IdentityTaskItem(@NonNull final TrackerController controller, @NonNull final ProfileTracker profile, @NonNull final TrackerConfig config,
                            @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher,
                            @NonNull final AttributionListener listener) {
        super("Identity", config.context, ThreadType.Worker, controller);
        this.listener = listener;
    }

    @Override
    public void doWork() {
        final InstallReferrerData data = controller.getAttributionData();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionData(data));
    }
}
