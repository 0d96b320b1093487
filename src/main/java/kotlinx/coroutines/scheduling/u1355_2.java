package kotlinx.coroutines.scheduling;

/**
 * Callback of a full-screen ad: shown, or for a rewarded video ready (䂕), reward earned (ਜ),
 * closed (㱛). Each does nothing unless overridden.
 */
public abstract class u1355_2 {
    public void 䂕() {
    }

    public void ਜ() {
    }

    public void 㱛() {
    }
}
