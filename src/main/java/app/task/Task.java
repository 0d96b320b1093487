/*
 * Holds the ThrowingAction given to its constructor; no code here calls it.
 */
package app.task;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public final class Task<Argument, Result> {

    @Nullable public final ThrowingAction action;

    public Task(@NonNull final ThrowingAction action) {
        this.action = action;
    }

    /**
     * Only takes and releases this task's monitor.
     */
    public final synchronized void sync() {}
}
