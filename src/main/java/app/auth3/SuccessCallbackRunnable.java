package app.auth3;

/**
 * Posted to the client handler after a registration is stored: tells the callback the user id.
 */
public final class SuccessCallbackRunnable implements Runnable {
    public final AuthRequestTask task;

    public SuccessCallbackRunnable(AuthRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.userId, false);
        }
    }
}
