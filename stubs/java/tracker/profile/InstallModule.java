// Stand-in for the tracker SDK's install module: the install policy, the install time (first
// install when none was stored), and the attribution request count and retry state.
package tracker.profile;

import androidx.annotation.NonNull;

import sdk.install.DataPolicy;
import storage.PreferenceStorage;

public final class InstallModule extends ProfileModule {

    public final long defaultTimeMillis;
    @NonNull public final DataPolicy policy = new DataPolicy();
    public int requestCount;
    public long timeout;
    public int limit;
    public long value;
    public boolean firstInstall;

    public InstallModule(@NonNull final PreferenceStorage storage, final long defaultTimeMillis) {
        super(storage);
        this.defaultTimeMillis = defaultTimeMillis;
    }

    @Override
    public synchronized void start() {
        final PreferenceStorage preferences = (PreferenceStorage) storage;
        firstInstall = preferences.getLong("install.time_millis", 0L) == 0L;
        if (firstInstall) {
            preferences.setLong("install.time_millis", defaultTimeMillis);
        }
        requestCount = (int) preferences.getLong("install.request_count", 0L);
    }

    @NonNull public synchronized DataPolicy getPolicy() {
        return policy;
    }

    public synchronized void addRequest() {
        requestCount++;
        ((PreferenceStorage) storage).setLong("install.request_count", requestCount);
    }

    /**
     * Ready once an install (attribution) request was made.
     */
    public synchronized boolean isReady() {
        return requestCount > 0;
    }

    public synchronized boolean getFlag() {
        return firstInstall;
    }

    public synchronized long getRequestValue() { return value; }
    public synchronized int getRequestLimit() { return limit; }
    public synchronized void setTimeout(final long timeout) { this.timeout = timeout; }
    public synchronized void setLimit(final int limit) { this.limit = limit; }
    public synchronized void setValue(final long value) { this.value = value; }
}
