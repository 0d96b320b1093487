// Stand-in for the tracker SDK's JSON array: a synchronized wrapper around org.json's JSONArray.
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

public final class JsonArrayImpl implements JsonArrayApi {

    @NonNull public final JSONArray json;

    public JsonArrayImpl(@NonNull final JSONArray json) {
        this.json = json;
    }

    @NonNull public static JsonArrayImpl create() {
        return new JsonArrayImpl(new JSONArray());
    }

    public synchronized void addString(@NonNull final String value) {
        json.put(value);
    }

    @Override public synchronized int length() {
        return json.length();
    }

    @Nullable @Override public synchronized String getString(final int index) {
        final Object value = json.opt(index);
        return value instanceof String ? (String) value : null;
    }

    public synchronized boolean contains(@Nullable final Object value) {
        for (int i = 0; i < json.length(); i++) {
            if (json.opt(i) != null && json.opt(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the oldest (first) entry.
     */
    public synchronized void remove() {
        if (json.length() > 0) {
            json.remove(0);
        }
    }

    @NonNull @Override public synchronized String toString() {
        return json.toString();
    }
}
