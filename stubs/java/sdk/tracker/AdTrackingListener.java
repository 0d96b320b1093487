// Stand-in for the tracker SDK's limit-ad-tracking listener (told by StateHolder.setAdTracking).
package sdk.tracker;

public interface AdTrackingListener {

    void setLimitAdTracking(boolean isLimited);
}
