// Stand-in for the tracker SDK's privacy preferences: named flags (such as "_gdpr") and the policy's
// privacy ids. With no flag on, tracking is on and the ids that name data points are collected;
// while any flag is on, none are, and the ids that name an endpoint are blocked as sources.
// Listeners hear of each change on the task runner.
package sdk.privacy;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.Endpoint;
import app.task.TaskRunner;
import app.util.ValueConverter;

public final class Preferences {

    @NonNull public final List<PreferencesListener> listeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull public final Map<String, Boolean> flags = new HashMap<>();
    @NonNull public List<String> ids = new ArrayList<>();
    @NonNull private final TaskRunner taskRunner;

    public Preferences(@NonNull final TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    public synchronized void put(@NonNull final String name, final boolean value) {
        flags.put(name, value);
        changed();
    }

    public synchronized void remove(@NonNull final PreferenceKey key) {
        flags.remove(key.name);
        changed();
    }

    public synchronized void set(@NonNull final ArrayList<String> ids) {
        this.ids = ids;
        changed();
    }

    public synchronized boolean isEnabled() {
        return !flags.containsValue(true);
    }

    @NonNull public synchronized ArrayList<String> getFlag() {
        final ArrayList<String> keys = new ArrayList<>();
        if (isEnabled()) {
            for (final String id : ids) {
                if (endpoint(id) == null) keys.add(id);
            }
        }
        return keys;
    }

    @NonNull public synchronized ArrayList<Endpoint> getLimit() {
        final ArrayList<Endpoint> sources = new ArrayList<>();
        if (!isEnabled()) {
            for (final String id : ids) {
                if (endpoint(id) != null) sources.add(endpoint(id));
            }
        }
        return sources;
    }

    private static Endpoint endpoint(@NonNull final String id) {
        for (final Endpoint endpoint : Endpoint.values()) {
            if (endpoint.name().equals(id)) return endpoint;
        }
        return null;
    }

    private void changed() {
        taskRunner.execute(() -> {
            final List<PreferencesListener> current = ValueConverter.copyList(listeners);
            for (final PreferencesListener listener : current) {
                listener.updateIdentifiers();
            }
        });
    }
}
