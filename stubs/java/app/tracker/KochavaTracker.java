package app.tracker;

/**
 * Stand-in for the attribution tracker's public entry point. The app never starts the tracker, so
 * an identity link has nothing to go to.
 */
public final class KochavaTracker {
    private static final KochavaTracker INSTANCE = new KochavaTracker();

    public static KochavaTracker getInstance() {
        return INSTANCE;
    }

    public void setIdentityLink(String userId) {
    }
}
