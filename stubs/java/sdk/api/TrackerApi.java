// Stand-in for the tracker SDK's public tracker interface (the part the controller implements).
package sdk.api;

public interface TrackerApi {

    void startTracking();
}
