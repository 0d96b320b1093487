// Stand-in for the tracker SDK's session timer listener.
package sdk.tracker;

public interface SessionListener {

    void onStop();
}
