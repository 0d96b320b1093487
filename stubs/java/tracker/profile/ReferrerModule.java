// Stand-in for the tracker SDK's referrer module: the install referrer data, queued events, the
// custom identity and identity links, and the app's limit-ad-tracking choice, kept in the profile
// storage.
package tracker.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribution.InstallReferrerData;
import app.task.ThrowingAction;
import json.JsonArrayImpl;
import json.JsonElementApi;
import json.JsonObjectImpl;
import storage.PreferenceStorage;

public final class ReferrerModule extends ProfileModule {

    public static final class Referrer {
        @NonNull public InstallReferrerData data = new InstallReferrerData();

        @NonNull public synchronized InstallReferrerData getData() {
            return data;
        }
    }

    @NonNull public final Referrer referrer = new Referrer();
    @NonNull public final JsonObjectImpl eventsStore = JsonObjectImpl.create();
    @NonNull public JsonArrayImpl events = JsonArrayImpl.create();
    @NonNull public JsonObjectImpl store = JsonObjectImpl.create();
    @NonNull public JsonObjectImpl attribution = JsonObjectImpl.create();
    @Nullable public ThrowingAction limit;
    public boolean sessionFlag;

    public ReferrerModule(@NonNull final PreferenceStorage storage) {
        super(storage);
    }

    @Override
    public synchronized void start() {
        try {
            events = new JsonArrayImpl(new JSONArray(prefs().getString("referrer.events", "[]")));
            store = new JsonObjectImpl(new JSONObject(prefs().getString("referrer.custom", "{}")));
            attribution = new JsonObjectImpl(new JSONObject(prefs().getString("referrer.identity_link", "{}")));
        } catch (final Exception ignored) { }
    }

    @NonNull private PreferenceStorage prefs() {
        return (PreferenceStorage) storage;
    }

    @NonNull public Referrer getReferrer() { return referrer; }

    @NonNull public JsonObjectImpl getEventsStore() { return eventsStore; }

    public synchronized void addEvent(@NonNull final JsonObjectImpl event) {
        events.json.put(event.json);
        prefs().setString("referrer.events", events.toString());
    }

    @NonNull public synchronized JsonElementApi getStore() { return store; }

    public synchronized void setStore(@NonNull final JsonObjectImpl store) {
        this.store = store;
        prefs().setString("referrer.custom", store.toString());
    }

    @NonNull public synchronized JsonElementApi getAttribution() { return attribution; }

    public synchronized void putIdentityLink(@NonNull final String name, @NonNull final String value) {
        attribution.putString(name, value);
        prefs().setString("referrer.identity_link", attribution.toString());
    }

    public boolean isLimitAdTracking() { return prefs().getBoolean("referrer.limit_ad_tracking", false); }
    public void setLimitAdTracking(final boolean limited) { prefs().setBoolean("referrer.limit_ad_tracking", limited); }
    public void setSessionId(final long sessionId) { prefs().setLong("referrer.session_id", sessionId); }
    public synchronized void setLimit(@NonNull final ThrowingAction limit) { this.limit = limit; }
    @Nullable public String getNetwork() { return prefs().getString("referrer.network", null); }
    @Nullable public String getValue() { return prefs().getString("referrer.value", null); }
    @Nullable public String getOther() { return prefs().getString("referrer.other", null); }
}
