// Stand-in for the tracker SDK's device module: the device id (made on the first launch), the
// session count, and the push token and settings, kept in the profile storage.
package tracker.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

import storage.PreferenceStorage;

public final class DeviceModule extends ProfileModule {

    public boolean first;

    public DeviceModule(@NonNull final PreferenceStorage storage) {
        super(storage);
    }

    @NonNull private PreferenceStorage prefs() {
        return (PreferenceStorage) storage;
    }

    @Override
    public synchronized void start() {
        first = getValue() == null;
        if (first) {
            prefs().setString("device.id", UUID.randomUUID().toString());
        }
        prefs().setLong("device.session_count", getSessionCount() + 1);
    }

    public synchronized boolean isFirst() { return first; }
    @Nullable public String getValue() { return prefs().getString("device.id", null); }
    @Nullable public String getName() { return prefs().getString("device.name", null); }
    @Nullable public String getId() { return prefs().getString("device.app_guid", null); }
    public long getSessionCount() { return prefs().getLong("device.session_count", 0L); }
    public boolean isActive() { return prefs().getBoolean("device.active", false); }
    public void setActive(final boolean active) { prefs().setBoolean("device.active", active); }
    @Nullable public String getPushToken() { return prefs().getString("device.push_token", null); }
    public void setPushToken(@Nullable final String token) { prefs().setString("device.push_token", token); }
    public boolean isPushEnabled() { return prefs().getBoolean("device.push_enabled", true); }
    public void setPushEnabled(final boolean enabled) { prefs().setBoolean("device.push_enabled", enabled); }
    public boolean isDevicePushDisabled() { return !isPushEnabled(); }
    public void setLastPushTime(final long timeMillis) { prefs().setLong("device.push_time_millis", timeMillis); }
}
