/*
 * Exercises RequestPairCoordinator with fake full and thumbnail children under a fake parent. The
 * full request's result is what reaches the parent, while thumbnail results stay inside the pair.
 * A clear during the thumbnail's begin stops the full request from starting, and pause skips
 * finished children. The permission answers combine child state with the parent's allow flag.
 */
package app.request;

import static org.junit.Assert.*;

import org.junit.Test;

public class RequestPairCoordinatorTest {
    private final FakeRequest parent = new FakeRequest("parent");
    private final FakeRequest full = new FakeRequest("full");
    private final FakeRequest thumb = new FakeRequest("thumb");
    private final RequestPairCoordinator pair = pair(full, thumb, parent);

    private static RequestPairCoordinator pair(Request full, Request thumb, RequestCoordinator parent) {
        // The children are assigned to the coordinator's fields after construction, so a test can
        // leave one of them null.
        RequestPairCoordinator pair = new RequestPairCoordinator(new Object(), parent);
        pair.fullRequest = full;
        pair.thumbRequest = thumb;
        return pair;
    }

    @Test
    public void fullSuccessReachesParentAndClearsLoadingThumbnail() {
        pair.begin();
        // One begin reaches each child once, so the counts sum to 2.
        assertEquals(2, thumb.begins + full.begins);
        assertTrue(pair.isRunning());
        pair.onRequestSuccess(full);
        assertSame(pair, parent.succeeded);
        // The thumbnail was still loading when the full request succeeded, so the pair clears it
        // once.
        assertEquals(1, thumb.clears);
        assertTrue(pair.isComplete());
        // Once the pair is complete, only the full request may set its image.
        assertFalse(pair.canSetImage(thumb));
        assertTrue(pair.canSetImage(full));
    }

    @Test
    public void thumbnailResultsStayInsideAndFinishedChildrenBeginAgain() {
        pair.begin();
        pair.onRequestSuccess(thumb);
        pair.onRequestFailed(thumb);
        // Neither thumbnail result reaches the parent; only the full request's failure does, and
        // it is reported with the pair itself as the request.
        assertNull(parent.succeeded);
        assertNull(parent.failed);
        pair.onRequestFailed(full);
        assertSame(pair, parent.failed);
        pair.begin();
        // Both children had finished, so a second begin starts each of them again, taking the sum
        // from 2 to 4.
        assertEquals(4, thumb.begins + full.begins);
    }

    @Test
    public void clearDuringThumbnailBeginKeepsFullRequestUnstarted() {
        thumb.onBegin = pair::clear;
        pair.begin();
        // The thumbnail's begin clears the pair, and begin then sees the cleared state and skips
        // the full request, leaving its count at 0.
        assertEquals(0, full.begins);
        assertTrue(pair.isCleared());
    }

    @Test
    public void pauseSkipsCompletedChildrenAndMutesFullRequest() {
        pair.begin();
        pair.onRequestSuccess(thumb);
        pair.pause();
        // The thumbnail had already succeeded, so pause leaves it alone and pauses only the full
        // request.
        assertEquals(0, thumb.pauses);
        assertEquals(1, full.pauses);
        // While paused, the full request may not report status changes; a fresh begin restores
        // that, and the thumbnail still may not.
        assertFalse(pair.canNotifyStatusChanged(full));
        pair.begin();
        assertTrue(pair.canNotifyStatusChanged(full));
        assertFalse(pair.canNotifyStatusChanged(thumb));
    }

    @Test
    public void aThumbnailShownDuringBeginKeepsTheFullRequestFromNotifying() {
        boolean[] notified = {true};
        // The thumbnail sets a resource and succeeds inside its own begin, before the full request
        // begins; the full request then records whether it may notify, and that must be false.
        thumb.onBegin = () -> { thumb.resourceSet = true; pair.onRequestSuccess(thumb); };
        full.onBegin = () -> notified[0] = pair.canNotifyStatusChanged(full);
        pair.begin();
        assertFalse(notified[0]);
    }

    @Test
    public void notifyClearedOnlyForFullRequestWithoutResourceAndWithParentConsent() {
        // canNotifyCleared holds only for the full request, only while the thumbnail has no
        // resource set and only with the parent's consent; each step below flips one of these
        // conditions.
        assertTrue(pair.canNotifyCleared(full));
        assertFalse(pair.canNotifyCleared(thumb));
        thumb.resourceSet = true;
        assertFalse(pair.canNotifyCleared(full));
        thumb.resourceSet = false;
        parent.allow = false;
        assertFalse(pair.canNotifyCleared(full));
    }

    @Test
    public void equivalenceComparesBothChildren() {
        // Pairs match when both children are equivalent by key, and a null parent does not get in
        // the way; a missing thumbnail makes the pairs differ.
        assertTrue(pair.isEquivalentTo(pair(new FakeRequest("full"), new FakeRequest("thumb"), null)));
        assertFalse(pair.isEquivalentTo(pair(new FakeRequest("full"), new FakeRequest("other"), null)));
        assertFalse(pair.isEquivalentTo(pair(new FakeRequest("full"), null, null)));
    }
}
