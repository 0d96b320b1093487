/*
 * Drains HttpClient.pending after a token refresh. On success it marks refreshDone and resends
 * every queued request. On failure, unless a refresh already succeeded, a request is resent only
 * while its retryCount is below 3, and it is removed from the queue either way.
 */
package app.auth3;

import app.callback.Callback;

public final class RefreshTokenCallback implements Callback<String> {
    public final HttpClient client;

    public RefreshTokenCallback(HttpClient client) {
        this.client = client;
    }

    @Override
    public void onSuccess(String response) {
        // Set before draining, so requests that AuthRequest queues from now on are resent there
        // directly.
        this.client.refreshDone = true;
        while (this.client.pending.size() > 0) {
            for (HttpRequest info : this.client.pending) {
                this.client.resend(info);
                this.client.pending.remove(info);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        if (!this.client.refreshDone) {
            while (this.client.pending.size() > 0) {
                for (HttpRequest info : this.client.pending) {
                    // retryCount persists on the request, so from 0 a request is resent on at most
                    // three failed refreshes.
                    if (info.retryCount < 3) {
                        info.retryCount++;
                        this.client.resend(info);
                    }
                    this.client.pending.remove(info);
                }
            }
        }
    }
}
