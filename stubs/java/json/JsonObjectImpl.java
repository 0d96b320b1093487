// Stand-in for the tracker SDK's JSON object: a synchronized wrapper around org.json's JSONObject.
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.util.ValueConverter;
import sdk.json.IdentityLink;

public final class JsonObjectImpl implements JsonObjectApi {

    @NonNull public final JSONObject json;

    public JsonObjectImpl(@NonNull final JSONObject json) {
        this.json = json;
    }

    @NonNull public static JsonObjectImpl create() {
        return new JsonObjectImpl(new JSONObject());
    }

    @Override public synchronized void remove(@NonNull final String key) {
        json.remove(key);
    }

    @Nullable @Override public synchronized JsonObjectApi getJsonObject(@NonNull final String key, final boolean createIfMissing) {
        final Object value = json.opt(key);
        if (value instanceof JSONObject) {
            return new JsonObjectImpl((JSONObject) value);
        }
        if (!createIfMissing) {
            return null;
        }
        final JsonObjectImpl created = create();
        put(key, created);
        return created;
    }

    @Override public synchronized int length() {
        return json.length();
    }

    @Override public synchronized void put(@NonNull final String key, @Nullable final Object value) {
        try {
            if (value instanceof JsonObjectImpl) {
                json.put(key, ((JsonObjectImpl) value).json);
            } else if (value instanceof JsonArrayImpl) {
                json.put(key, ((JsonArrayImpl) value).json);
            } else {
                json.put(key, value);
            }
        } catch (final JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Nullable public synchronized Object opt(@NonNull final String key) {
        return json.opt(key);
    }

    public void putBoolean(@NonNull final String key, final boolean value) {
        put(key, value);
    }

    public void putLong(@NonNull final String key, final long value) {
        put(key, value);
    }

    public void putString(@NonNull final String key, @Nullable final String value) {
        put(key, value);
    }

    public void putJsonObject(@NonNull final JsonObjectApi value, @NonNull final String key) {
        put(key, value);
    }

    public void putJsonValue(@NonNull final String key, @NonNull final IdentityLink value) {
        put(key, value.value);
    }

    /**
     * Copies every entry of an object into this one, replacing entries with the same key.
     */
    public synchronized void merge(@Nullable final JsonElementApi other) {
        if (!(other instanceof JsonObjectImpl)) {
            return;
        }
        for (final String key : ((JsonObjectImpl) other).keys()) {
            put(key, ((JsonObjectImpl) other).opt(key));
        }
    }

    /**
     * The entries of the other object that this one lacks or holds with another value.
     */
    @NonNull public synchronized JsonObjectImpl extract(@Nullable final JsonElementApi other) {
        final JsonObjectImpl result = create();
        if (other instanceof JsonObjectImpl) {
            for (final String key : ((JsonObjectImpl) other).keys()) {
                final Object value = ((JsonObjectImpl) other).opt(key);
                if (!String.valueOf(value).equals(String.valueOf(json.opt(key)))) {
                    result.put(key, value);
                }
            }
        }
        return result;
    }

    @NonNull public synchronized List<String> keys() {
        final List<String> keys = new ArrayList<>();
        for (final Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    @Nullable public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue) {
        final Object value = json.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @NonNull public JSONObject build() {
        return json;
    }

    /**
     * Equal to an object holding the same keys with equal values (ValueConverter.isEqual, nested
     * objects by content too).
     */
    @Override public boolean equals(@Nullable final Object other) {
        if (!(other instanceof JsonObjectImpl) || ((JsonObjectImpl) other).length() != length()) {
            return false;
        }
        for (final String key : keys()) {
            if (!ValueConverter.isEqual(element(opt(key)), element(((JsonObjectImpl) other).opt(key)))) {
                return false;
            }
        }
        return true;
    }

    @Override public int hashCode() {
        return new HashSet<>(keys()).hashCode();
    }

    /**
     * A nested org.json object wrapped, so that it compares by content; any other value as it is.
     */
    @Nullable public static Object element(@Nullable final Object value) {
        return value instanceof JSONObject ? new JsonObjectImpl((JSONObject) value) : value;
    }

    @NonNull @Override public synchronized String toString() {
        return json.toString();
    }
}
