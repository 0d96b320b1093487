// Stand-in for the tracker SDK's JSON object builder: a synchronized wrapper around org.json's JSONObject.
package analytics.json;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBuilder {

    @NonNull private final JSONObject json;

    public JsonBuilder(@NonNull final JSONObject json) {
        this.json = json;
    }

    @NonNull public static JsonBuilder create() {
        return new JsonBuilder(new JSONObject());
    }

    public synchronized void put(@NonNull final String key, @NonNull final Object value) {
        try {
            json.put(key, value);
        } catch (final JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void putDouble(@NonNull final String key, final double value) {
        put(key, value);
    }

    public void putObject(@NonNull final JSONObject value, @NonNull final String key) {
        put(key, value);
    }

    public synchronized int length() {
        return json.length();
    }

    @NonNull public JSONObject toJson() {
        return json;
    }

    @NonNull public JSONObject build() {
        return json;
    }
}
