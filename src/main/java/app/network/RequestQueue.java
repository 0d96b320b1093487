package app.network;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.task.TaskRunner;

import app.util.ValueConverter;

import app.network.worker.Listener;
import app.network.worker.Response;
import app.network.worker.Worker;

/**
 * Passes worker responses to registered listeners. The queue registers itself with the worker on
 * the first add call.
 */
@AnyThread
public final class RequestQueue
    implements Listener
{
    @NonNull public final Worker                 worker;
    @NonNull public final List<ResponseListener> listeners;
    public                boolean                queued;

    /**
     * Constructor.
     *
     * @param applicationContext The {@link Context}.
     * @param taskRunner         The {@link TaskRunner}.
     * @param storageFileName    The {@link String}.
     */
    @WorkerThread
    public RequestQueue(
            @NonNull final Context applicationContext,
            @NonNull final TaskRunner taskRunner,
            @NonNull final String storageFileName)
    {
        // The list is synchronized because dispatch reads it without holding this object's lock.
        listeners = Collections.synchronizedList(new ArrayList<>());
        queued = false;

        // Math.max(1, 100) always evaluates to 100.
        worker = new Worker(applicationContext,
                            taskRunner,
                            storageFileName,
                            Math.max(1, 100));
    }

    //
    // PublicApi
    //

    /**
     * Adds a {@link ResponseListener} to be notified about responses.
     *
     * @param responseListener The {@link ResponseListener} to notify.
     *
     * @synchronized Multi-Thread Safe.
     */
    public synchronized void add(@NonNull final ResponseListener responseListener)
    {
        // Removing and then adding keeps each listener in the list once and moves a repeated one
        // to the end, which changes the order in which listeners are notified.
        listeners.remove(responseListener);
        listeners.add(responseListener);

        // The queue registers with the worker at most once; queued is set only here and never
        // cleared.
        if (!queued) {
            final List<Listener> tempListeners = worker.listeners;
            tempListeners.remove(this);
            tempListeners.add(this);
            queued = true;
        }
    }

    /**
     * Flushes the worker.
     *
     * @synchronized Multi-Thread Safe.
     */
    public synchronized void flush()
    {
        worker.flush();
    }

    /**
     * Adds the URL of a {@link Task} to the queue.
     *
     * @param task The {@link Task} to add to the queue.
     *
     * @synchronized Multi-Thread Safe.
     */
    public synchronized void enqueue(@NonNull final Task task)
    {
        // Only the task's URL string is queued.
        worker.enqueue(task.getUrl().toString());
    }

    @Override
    public final void dispatch(@NonNull final Response response)
    {
        // Runs without the queue's lock, and each listener is called in turn on the calling
        // thread.
        final List<ResponseListener> tempListeners = ValueConverter.copyList(listeners);
        if (tempListeners.isEmpty()) {
            return;
        }

        for (final ResponseListener i : tempListeners) {
            i.onResponse(response);
        }
    }

    /**
     * Gets the timeout of the worker.
     *
     * @return A long representing the timeout in milliseconds.
     *
     * @synchronized Multi-Thread Safe.
     */
    public synchronized long getTimeoutMillis()
    {
        return worker.getTimeoutMillis();
    }

    /**
     * Sets the worker's endpoint from the URL of the given {@link Settings}.
     *
     * @param providerSettings The {@link Settings} to use.
     *
     * @synchronized Multi-Thread Safe.
     */
    public synchronized void updateSettings(@NonNull final Settings providerSettings)
    {
        // The settings object must also be a Task, or the cast throws ClassCastException.
        worker.setEndpoint(((Task) providerSettings).getUrl().toString());
    }

    /**
     * Gets the current number of entries enqueued.
     *
     * @return A {@code int} representing the number of entries current enqueued.
     *
     * @synchronized Multi-Thread Safe.
     */
    public synchronized int size()
    {
        return worker.size();
    }
}
