package kotlinx.coroutines.internal;

import org.json.JSONObject;

/**
 * JSON helper of the web shell's bridge.
 */
public final class u1573_2 {
    private u1573_2() {
    }

    /** The string value under key, or "" when json is null or has no such key. */
    public static String ਜ(String key, JSONObject json) {
        return u4095_2.ᢿ(key, json);
    }

    /** The object under key, or null when json is null or holds no object there. */
    public static JSONObject 䂕(String key, JSONObject json) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** Whether json holds key. */
    public static boolean 㱛(String key, JSONObject json) {
        return json != null && json.has(key);
    }
}
