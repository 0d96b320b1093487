package app.auth3;

import app.callback.Callback;

public final class RefreshTokenCallback implements Callback<String> {
    public final HttpClient queue;

    public RefreshTokenCallback(HttpClient client) {
        this.queue = client;
    }

    @Override
    public void onSuccess(String response) {
        // Set before resending, so AuthRequest resends newly queued requests at once instead of
        // queuing them behind a finished refresh.
        this.queue.refreshDone = true;
        while (this.queue.pending.size() > 0) {
            for (HttpRequest info : this.queue.pending) {
                this.queue.resend(info);
                this.queue.pending.remove(info);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // After a successful refresh, a later failure leaves the queue untouched.
        if (!this.queue.refreshDone) {
            while (this.queue.pending.size() > 0) {
                for (HttpRequest info : this.queue.pending) {
                    // Each queued request is resent through at most three failed refreshes and is
                    // then dropped from the queue.
                    if (info.retryCount < 3) {
                        info.retryCount++;
                        this.queue.resend(info);
                    }
                    this.queue.pending.remove(info);
                }
            }
        }
    }
}
