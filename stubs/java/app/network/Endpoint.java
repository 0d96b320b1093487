// Stand-in for the tracker SDK's request endpoints (also the data point source of a request).
package app.network;

import androidx.annotation.AnyThread;

@AnyThread
public enum Endpoint {
    DEFAULT,
    Install,
    Update,
    SessionBegin,
    SessionEnd,
    PushTokenAdd,
    PushTokenRemove,
    GetAttribution,
    RemovalExempt;

    /**
     * Network timeout set from the policy; the request queues use it as their timeout.
     */
    public static volatile long timeoutMillis;

    public long timeout;
    public int limit;
    public long value;

    public static void setTimeoutMillis(final long millis) {
        timeoutMillis = millis;
    }

    /**
     * Takes the retry state of the next request: its timeout is the policy's, the value and limit
     * are the ones given.
     */
    public synchronized void request(final int count, final long value, final int limit) {
        this.timeout = timeoutMillis;
        this.value = value;
        this.limit = limit;
    }

    public synchronized long getTimeout() {
        return timeout;
    }

    public synchronized int getLimit() {
        return limit;
    }

    public synchronized long getValue() {
        return value;
    }
}
