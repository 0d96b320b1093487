// Stand-in for the tracker SDK's request worker: a bounded list of request URLs kept in its own
// preferences file, telling its listeners (on the task runner) when an entry is added.
package app.network.worker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.Endpoint;
import app.task.TaskRunner;
import app.util.ValueConverter;

public final class Worker {

    @NonNull public final List<Listener> listeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final ArrayList<String> entries = new ArrayList<>();
    @Nullable public String endpoint;

    private final SharedPreferences preferences;
    private final TaskRunner taskRunner;
    private final int maxSize;

    public Worker(@NonNull final Context context, @NonNull final TaskRunner taskRunner, @NonNull final String storageFileName, final int maxSize) {
        this.preferences = context.getSharedPreferences(storageFileName, Context.MODE_PRIVATE);
        this.taskRunner = taskRunner;
        this.maxSize = maxSize;
        try {
            final JSONArray stored = new JSONArray(preferences.getString("entries", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                entries.add(stored.getString(i));
            }
        } catch (final Exception ignored) { }
        endpoint = preferences.getString("endpoint", null);
    }

    /**
     * Adds an entry, dropping the oldest ones beyond the maximum size.
     */
    public synchronized void enqueue(@NonNull final String url) {
        entries.add(url);
        while (entries.size() > maxSize) {
            entries.remove(0);
        }
        flush();
        final List<Listener> current = ValueConverter.copyList(listeners);
        taskRunner.execute(() -> {
            for (final Listener listener : current) {
                listener.dispatch(Response.Add);
            }
        });
    }

    /**
     * Writes the entries and the endpoint to storage.
     */
    public synchronized void flush() {
        preferences.edit().putString("entries", new JSONArray(entries).toString()).putString("endpoint", endpoint).commit();
    }

    public synchronized int size() {
        return entries.size();
    }

    public long getTimeoutMillis() {
        return Endpoint.timeoutMillis;
    }

    public synchronized void setEndpoint(@NonNull final String url) {
        endpoint = url;
        flush();
    }
}
