package app.request2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;
import app.request.Request;

/**
 * Tracks requests, restarts them and keeps them pending while paused.
 */
public final class RequestTracker {

    /**
     * Weak keys let requests drop out once nothing else references them.
     */
    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());

    public final ArrayList<Request> pendingRequests = new ArrayList<>();

    public boolean isPaused;

    /**
     * Clears each {@link Request} that is neither complete nor cleared, then begins it again, or adds it to the pending requests while
     * paused.
     */
    public final void restartRequests() {
        // Loops over a copy, so changes to the weak set cannot break iteration.
        for (final Request request : (ArrayList<Request>) Util.getSnapshot(requests)) {
            if (request.isComplete() || request.isCleared()) {
                continue;
            }

            // Each request is cleared before it is begun again or held as pending.
            request.clear();

            if (!isPaused) {
                request.begin();
            } else {
                pendingRequests.add(request);
            }
        }
    }

    public final boolean removeRequest(@Nullable final Request request) {
        if (request == null) {
            // A null request counts as successfully removed.
            return true;
        }

        // Remove from both collections
        final boolean remove = requests.remove(request);
        // Both removals always run, because the set removal happens first and the || cannot skip
        // it.
        boolean success = pendingRequests.remove(request) || remove;

        if (success) {
            request.clear();
        }

        return success;
    }

    @Override
    public final String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
    }
}
