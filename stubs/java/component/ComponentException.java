// Stand-in for the tracker SDK's component failure: a component that could not start.
package component;

import androidx.annotation.NonNull;

public final class ComponentException extends RuntimeException {

    public ComponentException(@NonNull final Throwable cause) {
        super(cause);
    }
}
