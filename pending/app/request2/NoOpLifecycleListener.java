package app.request2;

/**
 * Every callback is empty, so all lifecycle events are ignored.
 */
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
