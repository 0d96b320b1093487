package app.request;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import app.request.RequestCoordinator.RequestState;

/**
 * A {@link RequestCoordinator} that coordinates a thumbnail request and a full request.
 * <ul>
 *   <li>The thumbnail request is only started while the full request has not succeeded.
 *   <li>Begin, pause and clear propagate to both children.
 *   <li>Once the full request succeeds, an incomplete thumbnail request is cleared.
 *   <li>Only a failure of the full request is reported to the parent.
 * </ul>
 */
public final class RequestPairCoordinator implements RequestCoordinator, Request {

    /**
     * Every status read and write below synchronizes on this object. Java monitors are reentrant,
     * so a child calling back into this coordinator on the same thread does not block.
     */
    public final Object lock;

    /**
     * Request for the thumbnail.
     */
    public volatile Request thumbRequest;
    
    /**
     * Request for the full resource.
     */
    public volatile Request fullRequest;

    /**
     * True while {@link #begin()} is running.
     */
    @GuardedBy("requestLock")
    public boolean isBeginning;

    /**
     * Both statuses start as CLEARED, so the first begin() starts both children.
     */
    @GuardedBy("requestLock")
    public RequestState thumbStatus = RequestState.CLEARED;

    @GuardedBy("requestLock")
    public RequestState fullStatus = RequestState.CLEARED;

    /**
     * Parent coordinator, or null if this coordinator is the root.
     */
    @Nullable
    public final RequestCoordinator parent;

    /**
     * Constructor
     *
     * @param lock lock
     * @param parent Parent coordinator.
     *
     */
    public RequestPairCoordinator(Object lock, @Nullable RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    /**
     * Clears both requests and resets their states.
     */
    @Override
    public void clear() {
        synchronized (lock) {
            isBeginning = false;
            // Statuses are reset before the children are cleared, so any callback from a child's
            // clear() already sees CLEARED.
            thumbStatus = fullStatus = RequestState.CLEARED;
            thumbRequest.clear();
            fullRequest.clear();
        }
    }
    /**
     * Returns the root coordinator: the parent's root if there is a parent, otherwise this coordinator.
     */
    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            // Resolved through the whole parent chain on each call and never cached.
            return parent != null ? parent.getRoot() : this;
        }
    }
    /**
     * An image may be set if the parent allows it and either the request is the full request
     * or the full request has not succeeded.
     */
    @Override
    public boolean canSetImage(Request request) {
        synchronized (lock) {
            // Once the full request succeeds, a late thumbnail result can no longer replace its
            // image.
            return (parent == null || parent.canSetImage(this))
                    && (request.equals(fullRequest) || fullStatus != RequestState.SUCCESS);
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            // Reflects only the full request, so a running thumbnail alone reports false.
            return fullStatus == RequestState.RUNNING;
        }
    }

    /**
     * Only the full request may notify status changes, if the parent allows it, the full request is not paused
     * and no resource is set.
     * @param request the request asking to notify
     */
    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (lock) {
            return (parent == null || parent.canNotifyStatusChanged(this))
                    // the request is the full request
                    && request.equals(fullRequest)
                    // Fullstatus is not paused
                    && fullStatus != RequestState.PAUSED
                    // a shown thumbnail is not replaced by the full request's placeholder
                    && !isResourceSet();
        }
    }

    /**
     * Only the full request may notify a clear, if the parent allows it and no resource is set.
     * @param request the request asking to notify
     */
    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (lock) {
            return (parent == null || parent.canNotifyCleared(this))
                    // the request is the full request
                    && request.equals(fullRequest)
                    // is not loaded
                    && !isResourceSet();
        }
    }

    /**
     * Returns true if either child has a resource set.
     */
    @Override
    public boolean isResourceSet() {
        synchronized (lock) {
            // Reads both children, so both must be set before this is called.
            return thumbRequest.isResourceSet() || fullRequest.isResourceSet();
        }
    }

    /**
     * Compares the full and thumbnail requests of both coordinators.
     */
    @Override
    public boolean isEquivalentTo(Request o) {
        if (o instanceof RequestPairCoordinator) {
            RequestPairCoordinator that = (RequestPairCoordinator) o;
            // Not synchronized on the lock. A null child matches only a null child.
            return (fullRequest == null ? that.fullRequest == null : fullRequest.isEquivalentTo(
                    that.fullRequest))
                    && (thumbRequest == null
                    ? that.thumbRequest == null : thumbRequest.isEquivalentTo(that.thumbRequest));
        }
        return false;
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return fullStatus == RequestState.CLEARED;
        }
    }

    /**
     * Starts the thumbnail request unless the full request already succeeded or the thumbnail
     * request is running, then starts the full request unless it is running.
     */
    @Override
    public void begin() {
        synchronized (lock) {
            isBeginning = true;

            try {
                // A thumbnail that already succeeded or failed starts again on a repeated begin().
                // A running one is left alone.
                if (fullStatus != RequestState.SUCCESS && thumbStatus != RequestState.RUNNING) {
                    thumbStatus = RequestState.RUNNING;
                    thumbRequest.begin();
                }
                // Rechecked because thumbRequest.begin() can call clear() on this coordinator on
                // the same thread, which resets the flag. The full request is then not started.
                if (isBeginning && fullStatus != RequestState.RUNNING) {
                    fullStatus = RequestState.RUNNING;
                    fullRequest.begin();
                }
            } finally {
                // Reset in finally so an exception from a child's begin() does not leave the flag
                // set.
                isBeginning = false;
            }
        }
    }
    /**
     * Pauses each child that has not completed.
     */
    @Override
    public void pause() {
        synchronized (lock) {
            // Completed children keep their status, so pausing never discards a finished result.
            if (!thumbStatus.isComplete()) {
                thumbStatus = RequestState.PAUSED;
                thumbRequest.pause();
            }
            if (!fullStatus.isComplete()) {
                fullStatus = RequestState.PAUSED;
                fullRequest.pause();
            }
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            // Only a full success counts, so a thumbnail success alone leaves this false.
            return fullStatus == RequestState.SUCCESS;
        }
    }
    /**
     * Records the success of a child.
     * A success of the full request is passed on to the parent, and an incomplete thumbnail
     * request is then cleared.
     * @param request the request that succeeded
     */
    @Override
    public void onRequestSuccess(Request request) {
        synchronized (lock) {
            // Any request other than the thumbnail is treated as the full request.
            if (request.equals(thumbRequest)) {
                thumbStatus = RequestState.SUCCESS;
                return;
            }
            fullStatus = RequestState.SUCCESS;
            if (parent != null) {
                // The parent is told before the thumbnail is cleared.
                parent.onRequestSuccess(this);
            }
            // A thumbnail still loading or paused is cleared, since canSetImage() no longer lets
            // it show its result.
            if (!thumbStatus.isComplete()) {
                thumbRequest.clear();
            }
        }
    }

    /**
     * Records the failure of a child. Only a failure of the full request is passed on to the parent.
     */
    @Override
    public void onRequestFailed(Request request) {
        synchronized (lock) {
            //Small figure failure, return directly
            if (!request.equals(fullRequest)) {
                // Any request other than the full request is treated as the thumbnail. Its failure
                // is only recorded and never reaches the parent.
                thumbStatus = RequestState.FAILED;
                return;
            }
            fullStatus = RequestState.FAILED;
            // Notify the upper level when you fail
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }
}
