/*
 * Checked `IOException` thrown by `throwSyntaxError`, with the reader's current path appended.
 */
package json;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class JsonSyntaxException extends IOException {
    public JsonSyntaxException(@Nullable final String message) {
        super(message);
    }
}
