/*
 * Runs on the handler with a response for an AuthRequest and calls the task callback's onSuccess
 * or onFailure.
 */
package app.auth3;

import app.auth2.AuthLog;

public final class ResponseDispatch implements Runnable {
    public final AuthRequest authRequest;
    public final String responseData;
    public final int statusCode;

    public ResponseDispatch(AuthRequest request, int code, String response) {
        this.authRequest = request;
        this.statusCode = code;
        this.responseData = response;
    }

    @Override
    public void run() {
        AuthRequest request = this.authRequest;
        String response = this.responseData;
        int code = this.statusCode;
        // Only 200 counts as success; a 201 or 204 goes to onFailure, and a 403 is also logged at
        // debug level.
        if (code == 200) {
            request.task.callback.onSuccess(response);
        } else if (code != 403) {
            request.task.callback.onFailure(response);
        } else {
            request.task.callback.onFailure(response);
            AuthLog.logDebug(response);
        }
    }
}
