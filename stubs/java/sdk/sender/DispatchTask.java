// Stand-in for the tracker SDK's dispatch task. The controller builds it but starts it nowhere,
// so it has no work of its own here.
package sdk.sender;

import androidx.annotation.NonNull;

import app.datapoint.coordinator.DataPointCoordinator;
import app.job.Job;
import app.thread.ThreadType;
import sdk.dispatch.RequestDispatcher;
import sdk.tracker.TrackerConfig;
import sdk.tracker.TrackerController;

public final class DispatchTask extends Job {

    public DispatchTask(@NonNull final TrackerController controller, @NonNull final TrackerConfig config,
                        @NonNull final DataPointCoordinator coordinator, @NonNull final RequestDispatcher dispatcher) {
        super("Dispatch", config.context, ThreadType.Worker, controller);
    }
}
