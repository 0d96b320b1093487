/*
 * Null-tolerant lookups on a bridge payload: a null object answers as if the key were missing, so
 * callers need no null check of their own.
 */
package kotlinx.coroutines.internal;

import org.json.JSONObject;

/**
 * JSON helper of the web shell's bridge.
 */
public final class BridgeJson {
    private BridgeJson() {
    }

    /** The string value under key, or "" when json is null or has no such key. */
    public static String optString(String key, JSONObject json) {
        // Delegating keeps both helpers on one rule: a null object gives "".
        return RegistrationJson.optString(key, json);
    }

    /** The object under key, or null when json is null or holds no object there. */
    public static JSONObject optJSONObject(String key, JSONObject json) {
        return json == null ? null : json.optJSONObject(key);
    }

    /** Whether json holds key. */
    public static boolean has(String key, JSONObject json) {
        return json != null && json.has(key);
    }
}
