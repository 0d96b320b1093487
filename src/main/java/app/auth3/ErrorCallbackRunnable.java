/*
 * Delivers a failed response body to the request's callback.onFailure when posted to a handler;
 * run does not check the callback for null.
 */
package app.auth3;

public final class ErrorCallbackRunnable implements Runnable {
    public final HttpRequest httpRequest;
    public final String responseData;

    public ErrorCallbackRunnable(HttpRequest httpRequest, String responseData) {
        this.httpRequest = httpRequest;
        this.responseData = responseData;
    }

    @Override
    public void run() {
        this.httpRequest.callback.onFailure(this.responseData);
    }
}
