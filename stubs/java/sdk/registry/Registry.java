// Stand-in for the tracker SDK's registry: a JSON object the app may set, read key by key as
// typed values.
package sdk.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    public synchronized void setValue(@NonNull final JsonElementApi value) {
        if (value instanceof JsonObjectImpl) {
            data = (JsonObjectImpl) value;
            set = true;
        }
    }

    @Nullable public synchronized IdentityLink get(@NonNull final String key) {
        final Object value = data.opt(key);
        return value == null ? null : new IdentityLink(value);
    }
}
