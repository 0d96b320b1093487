// Stand-in for the image loading library's request coordinator (Glide's RequestCoordinator shape,
// over this package's Request).
package app.request;

public interface RequestCoordinator {

    RequestCoordinator getRoot();

    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCleared(Request request);

    boolean isResourceSet();

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);

    enum RequestState {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        private final boolean isComplete;

        RequestState(boolean isComplete) {
            this.isComplete = isComplete;
        }

        public boolean isComplete() {
            return isComplete;
        }
    }
}
