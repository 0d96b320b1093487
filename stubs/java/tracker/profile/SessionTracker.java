// Stand-in for the tracker SDK's session module: the session start time and the migration mark,
// kept in the profile storage.
package tracker.profile;

import androidx.annotation.NonNull;

import storage.PreferenceStorage;

public final class SessionTracker extends ProfileModule {

    public final long defaultTimeMillis;
    public long sessionStart;

    public SessionTracker(@NonNull final PreferenceStorage storage, final long defaultTimeMillis) {
        super(storage);
        this.defaultTimeMillis = defaultTimeMillis;
    }

    @Override
    public synchronized void start() {
        sessionStart = ((PreferenceStorage) storage).getLong("session.start_time_millis", defaultTimeMillis);
    }

    public synchronized long getSessionStart() {
        return sessionStart;
    }

    public synchronized void setSessionStart(final long timeMillis) {
        sessionStart = timeMillis;
        ((PreferenceStorage) storage).setLong("session.start_time_millis", timeMillis);
    }

    public boolean isMigrationNeeded() {
        return !((PreferenceStorage) storage).getBoolean("session.migrated", false);
    }

    public void setMigrated() {
        ((PreferenceStorage) storage).setBoolean("session.migrated", true);
    }
}
