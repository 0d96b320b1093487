/*
 * Lets an implementer be handed a Controller, which may be null.
 */
package app.push.job;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

@AnyThread
public interface ControllerAware {

    void setController(@Nullable Controller controller);
}
