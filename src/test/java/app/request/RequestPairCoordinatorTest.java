package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RequestPairCoordinatorTest {
    private final FakeRequest parent = new FakeRequest("parent");
    private final FakeRequest full = new FakeRequest("full");
    private final FakeRequest thumb = new FakeRequest("thumb");
    private final RequestPairCoordinator pair = pair(full, thumb, parent);

    private static RequestPairCoordinator pair(Request full, Request thumb, RequestCoordinator parent) {
        RequestPairCoordinator pair = new RequestPairCoordinator(new Object(), parent);
        pair.fullRequest = full;
        pair.thumbRequest = thumb;
        return pair;
    }

    @Test
    public void fullSuccessReachesParentAndClearsLoadingThumbnail() {
        pair.begin();
        assertEquals(1, thumb.begins);
        assertEquals(1, full.begins);
        assertTrue(pair.isRunning());
        assertTrue(pair.canSetImage(thumb));

        pair.onRequestSuccess(full);

        assertSame(pair, parent.succeeded);
        assertEquals(1, thumb.clears);
        assertTrue(pair.isComplete());
        assertFalse(pair.canSetImage(thumb));
        assertTrue(pair.canSetImage(full));
        assertSame(parent, pair.getRoot());
    }

    @Test
    public void thumbnailResultsStayInside() {
        pair.begin();
        pair.onRequestSuccess(thumb);
        assertNull(parent.succeeded);
        assertFalse(pair.isComplete());

        pair.onRequestFailed(thumb);
        assertNull(parent.failed);
        pair.onRequestFailed(full);
        assertSame(pair, parent.failed);
        // finished children start again on a repeated begin
        pair.begin();
        assertEquals(2, thumb.begins);
        assertEquals(2, full.begins);
    }

    @Test
    public void clearDuringThumbnailBeginKeepsFullRequestUnstarted() {
        thumb.onBegin = pair::clear;
        pair.begin();
        assertEquals(0, full.begins);
        assertTrue(pair.isCleared());
        assertEquals(1, full.clears);
    }

    @Test
    public void pauseSkipsCompletedChildren() {
        pair.begin();
        pair.onRequestSuccess(thumb);
        pair.pause();
        assertEquals(0, thumb.pauses);
        assertEquals(1, full.pauses);
        assertFalse(pair.isRunning());
        assertFalse(pair.canNotifyStatusChanged(full));

        pair.begin();
        assertEquals(2, full.begins);
        assertTrue(pair.canNotifyStatusChanged(full));
        assertFalse(pair.canNotifyStatusChanged(thumb));
    }

    @Test
    public void notifyClearedOnlyForFullRequestWithoutResourceAndWithParentConsent() {
        assertTrue(pair.canNotifyCleared(full));
        assertFalse(pair.canNotifyCleared(thumb));
        thumb.resourceSet = true;
        assertTrue(pair.isResourceSet());
        assertFalse(pair.canNotifyCleared(full));
        thumb.resourceSet = false;
        parent.allow = false;
        assertFalse(pair.canNotifyCleared(full));
        assertFalse(pair.canSetImage(full));
    }

    @Test
    public void equivalenceComparesBothChildren() {
        assertTrue(pair.isEquivalentTo(pair(new FakeRequest("full"), new FakeRequest("thumb"), null)));
        assertFalse(pair.isEquivalentTo(pair(new FakeRequest("full"), new FakeRequest("other"), null)));
        assertFalse(pair.isEquivalentTo(pair(new FakeRequest("full"), null, null)));
        assertFalse(pair.isEquivalentTo(full));
    }
}
