/*
 * A null object gives ""; otherwise org.json's optString decides, which also gives "" for a
 * missing key.
 */
package kotlinx.coroutines.internal;

import org.json.JSONObject;

/**
 * JSON helper of the registration client.
 */
public final class RegistrationJson {
    private RegistrationJson() {
    }

    /** The string value under key, or "" when json is null or has no such key. */
    public static String optString(String key, JSONObject json) {
        return json == null ? "" : json.optString(key);
    }
}
