// Stand-in for the tracker SDK's timing holder: the event time window set from the policy.
package sdk.timing;

public final class TimeKeeper {

    public long millis;

    public synchronized void setMillis(final long millis) {
        this.millis = millis;
    }
}
