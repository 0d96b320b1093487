// Stand-in for the tracker SDK's registry: a JSON object the app may set, read key by key as
// typed values; a new value is told to the listeners key by key.
package sdk.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ValueConverter;
import json.JsonElementApi;
import json.JsonObjectImpl;
import sdk.json.IdentityLink;

public final class Registry {

    @NonNull public final List<RegistryListener> listeners = Collections.synchronizedList(new ArrayList<>());
    @NonNull private JsonObjectImpl data = JsonObjectImpl.create();
    private boolean set;

    public synchronized boolean isSet() {
        return set;
    }

    @NonNull public synchronized JsonElementApi value() {
        return data;
    }

    /**
     * Each listener hears of every key whose value the new object adds or changes, outside this
     * registry's lock.
     */
    public void setValue(@NonNull final JsonElementApi value) {
        if (!(value instanceof JsonObjectImpl)) {
            return;
        }
        final JsonObjectImpl previous;
        final JsonObjectImpl next = (JsonObjectImpl) value;
        synchronized (this) {
            previous = data;
            data = next;
            set = true;
        }
        final List<RegistryListener> current = ValueConverter.copyList(listeners);
        for (final String key : next.keys()) {
            if (!ValueConverter.isEqual(JsonObjectImpl.element(previous.opt(key)), JsonObjectImpl.element(next.opt(key)))) {
                for (final RegistryListener listener : current) {
                    listener.onRegisteredValueChanged(this, key);
                }
            }
        }
    }

    @Nullable public synchronized IdentityLink get(@NonNull final String key) {
        final Object value = data.opt(key);
        return value == null ? null : new IdentityLink(value);
    }
}
