// Stand-in for the tracker SDK's engagement module: queued identity events, the device limit and
// the ids of the last push messages opened.
package tracker.profile;

import androidx.annotation.NonNull;

import org.json.JSONArray;

import json.JsonArrayImpl;
import json.JsonObjectImpl;
import storage.PreferenceStorage;

public final class LinkModule extends ProfileModule {

    @NonNull public final JsonObjectImpl identity = JsonObjectImpl.create();
    @NonNull public JsonArrayImpl identities = JsonArrayImpl.create();
    @NonNull public final JsonArrayImpl array = JsonArrayImpl.create();

    public LinkModule(@NonNull final PreferenceStorage storage) {
        super(storage);
    }

    @Override
    public synchronized void start() {
        try {
            identities = new JsonArrayImpl(new JSONArray(((PreferenceStorage) storage).getString("link.identities", "[]")));
        } catch (final Exception ignored) { }
    }

    @NonNull public JsonObjectImpl getIdentity() { return identity; }

    public synchronized void addIdentity(@NonNull final JsonObjectImpl event) {
        identities.json.put(event.json);
        ((PreferenceStorage) storage).setString("link.identities", identities.toString());
    }

    public long getDeviceLimit() { return ((PreferenceStorage) storage).getLong("link.device_limit", 0L); }

    @NonNull public JsonArrayImpl getArray() { return array; }
}
