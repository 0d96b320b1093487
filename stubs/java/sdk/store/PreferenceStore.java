// Stand-in for the tracker SDK's launch store: the install referrer and the session, identity and
// consent values it keeps in its own preferences file. A new install referrer is told to its
// listeners.
package sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.privacy.PreferencesListener;
import sdk.tracker.ConsentListener;

public final class PreferenceStore {

    @NonNull public final SharedPreferences preferences;
    @NonNull public final Map<String, Object> values = new HashMap<>();
    @NonNull public final List<PreferencesListener> listeners = new ArrayList<>();
    @NonNull public final List<ConsentListener> callbacks = new ArrayList<>();

    public PreferenceStore(@NonNull final Context context) {
        preferences = context.getSharedPreferences("tracker.store", Context.MODE_PRIVATE);
    }

    public synchronized void setInstallReferrer(@NonNull final String installReferrer) {
        preferences.edit().putString("install_referrer", installReferrer).apply();
        for (final PreferencesListener listener : new ArrayList<>(listeners)) {
            listener.updateIdentifiers();
        }
    }

    @Nullable public synchronized String getIdentifier() {
        return preferences.getString("install_referrer", null);
    }

    public synchronized void start() { load(""); }
    public synchronized void loadSession() { load("session."); }
    public synchronized void loadIdentity() { load("identity."); }
    public synchronized void loadConsent() { load("consent."); }
    public synchronized void registerListener(@NonNull final PreferencesListener listener) { listeners.add(listener); }
    public synchronized void registerCallback(@NonNull final ConsentListener callback) { callbacks.add(callback); }

    private void load(@NonNull final String prefix) {
        for (final Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
