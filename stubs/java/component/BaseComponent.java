// Stand-in for the tracker SDK's component base: initializes the component once, on first use.
package component;

import android.content.Context;

import androidx.annotation.NonNull;

import app.task.TaskRunner;

public abstract class BaseComponent {

    @NonNull public final Context context;
    @NonNull public final TaskRunner taskRunner;
    private boolean started;

    public BaseComponent(@NonNull final Context context, @NonNull final TaskRunner taskRunner) {
        this.context = context;
        this.taskRunner = taskRunner;
    }

    public abstract void initialize();

    /**
     * Runs initialize unless it already ran; a failure there is thrown as a ComponentException.
     */
    public final synchronized void ensureStarted() throws ComponentException {
        if (started) {
            return;
        }
        try {
            initialize();
        } catch (final RuntimeException e) {
            throw new ComponentException(e);
        }
        started = true;
    }

    public final synchronized boolean isReady() {
        return started;
    }

    public final void refresh(@NonNull final Object caller) {
        ensureStarted();
    }
}
