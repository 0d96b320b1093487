package app.auth3;

import java.io.IOException;

/**
 * Posted to the client handler when a request could not reach the server: its callback's onFailure
 * gets the error message.
 */
public final class RequestNetworkFailureRunnable implements Runnable {
    public final AuthRequest request;
    public final IOException failure;

    public RequestNetworkFailureRunnable(AuthRequest request, IOException failure) {
        this.request = request;
        this.failure = failure;
    }

    @Override
    public void run() {
        request.task.callback.onFailure(failure.getMessage());
    }
}
