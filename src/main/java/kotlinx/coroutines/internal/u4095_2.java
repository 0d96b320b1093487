package kotlinx.coroutines.internal;

import org.json.JSONObject;

/**
 * JSON helper of the registration client.
 */
public final class u4095_2 {
    private u4095_2() {
    }

    /** The string value under key, or "" when json is null or has no such key. */
    public static String ᢿ(String key, JSONObject json) {
        return json == null ? "" : json.optString(key);
    }
}
