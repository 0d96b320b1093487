/*
 * Runs on the handler after a network error: it restarts registration with the exception message,
 * which may be null, then marks the request done.
 */
package app.auth3;

import java.io.IOException;

public final class NetworkFailureRunnable implements Runnable {
    public final AuthRequestTask requestTask;
    public final IOException failure;

    public NetworkFailureRunnable(AuthRequestTask task, IOException failure) {
        this.requestTask = task;
        this.failure = failure;
    }

    @Override
    public void run() {
        if (requestTask.callback != null) {
            requestTask.callback.startRegistration(failure.getMessage());
        }
        requestTask.onRequestDone();
    }
}
