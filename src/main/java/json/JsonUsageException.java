/*
 * Unchecked exception that `push` throws when nesting would pass 256 levels.
 */
package json;

import androidx.annotation.Nullable;

public final class JsonUsageException extends RuntimeException {
    public JsonUsageException(@Nullable final String message) {
        super(message);
    }
}
