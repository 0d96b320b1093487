/*
 * Implements Glide's LifecycleListener with empty start, stop and destroy callbacks, so it reacts
 * to no lifecycle event.
 */
package app.request2;

import com.bumptech.glide.manager.LifecycleListener;

public final class NoOpLifecycleListener
        implements LifecycleListener {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
