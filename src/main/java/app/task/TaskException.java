/*
 * Checked exception with a message, declared by ThrowingAction.run to signal failure.
 */
package app.task;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class TaskException extends Exception {

    public TaskException(@NonNull final String message) {
        super(message);
    }
}
