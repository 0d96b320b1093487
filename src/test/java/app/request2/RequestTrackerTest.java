/*
 * Checks RequestTracker with three fake requests placed in its requests collection: one
 * unfinished, one complete and one cleared. Restarting clears and begins only the unfinished
 * request, or keeps it in pendingRequests while the tracker is paused. Removing a request clears
 * it only if the tracker holds it.
 */
package app.request2;

import static org.junit.Assert.*;

import app.request.FakeRequest;

import java.util.List;

import org.junit.Test;

public class RequestTrackerTest {
    private final RequestTracker tracker = new RequestTracker();
    private final FakeRequest running = new FakeRequest("running");
    private final FakeRequest done = new FakeRequest("done");
    private final FakeRequest cleared = new FakeRequest("cleared");

    {
        // The instance initializer runs for each test instance, so every test starts with the same
        // three requests.
        done.complete = true;
        cleared.cleared = true;
        tracker.requests.add(running);
        tracker.requests.add(done);
        tracker.requests.add(cleared);
    }

    @Test
    public void restartBeginsOnlyUnfinishedRequests() {
        tracker.restartRequests();
        // The running request is cleared once and begun once, so the sum is 2.
        assertEquals(2, running.clears + running.begins);
        assertEquals(0, done.clears + done.begins + cleared.clears + cleared.begins);
    }

    @Test
    public void pausedRestartKeepsRequestsPending() {
        tracker.isPaused = true;
        tracker.restartRequests();
        // While paused, the request is still cleared but not begun, and it waits in
        // pendingRequests.
        assertEquals(1, running.clears);
        assertEquals(0, running.begins);
        assertEquals(List.of(running), tracker.pendingRequests);
    }

    @Test
    public void removeClearsOnlyOwnedRequests() {
        tracker.isPaused = true;
        tracker.restartRequests();
        assertTrue(tracker.removeRequest(running));
        // Removing clears the request a second time and drops it from both the requests and the
        // pending collections.
        assertEquals(2, running.clears);
        assertTrue(tracker.pendingRequests.isEmpty());
        assertFalse(tracker.requests.contains(running));

        FakeRequest stranger = new FakeRequest("stranger");
        // A request the tracker never held is neither cleared nor reported as removed.
        assertFalse(tracker.removeRequest(stranger));
        assertEquals(0, stranger.clears);
        assertTrue(tracker.removeRequest(null));
    }
}
