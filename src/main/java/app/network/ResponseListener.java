package app.network;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.network.worker.Response;

/**
 * Listeners are called one after another on the thread that dispatches, so a slow listener delays
 * the others.
 */
@AnyThread
public interface ResponseListener
{
    /**
     * Called with a {@link Response} dispatched by the queue.
     *
     * @param response
     *         The {@link Response} that was dispatched.
     */
    @WorkerThread
    void onResponse(@NonNull Response response);
}
