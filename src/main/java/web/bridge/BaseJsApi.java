/*
 * Every bridge answer comes from wrapResult, which writes the keys title, success and data.
 * wrapData adds a code, and wrapError adds a code and a message over empty data. activity is a
 * public field that subclasses and callers set.
 */
package web.bridge;

import com.web.base.ui.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the handlers the page calls through the bridge, and the answers they give: the call's
 * title, whether it succeeded, and its data or its error.
 */
public abstract class BaseJsApi {
    public WebActivity activity;

    /**
     * org.json's put with a null value removes the key. Example: wrapResult(null, "t", true) gives
     * {"title":"t","success":true} with no data key.
     */
    public static JSONObject wrapResult(JSONObject data, String title, boolean success) {
        JSONObject result = new JSONObject();
        put(result, "title", title);
        put(result, "success", success);
        put(result, "data", data);
        return result;
    }

    /** A successful answer carrying the server's data under its code. */
    public static JSONObject wrapData(String title, String code, JSONObject data) {
        JSONObject result = wrapResult(data, title, true);
        put(result, "code", code);
        return result;
    }

    /**
     * The error's data is an empty object rather than missing, so the page can read data without a
     * check.
     */
    public static JSONObject wrapError(String message, String title, String code) {
        JSONObject result = wrapResult(new JSONObject(), title, false);
        put(result, "code", code);
        put(result, "message", message);
        return result;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // This turns org.json's checked exception into an unchecked one, so the builders need
            // no throws clause. org.json throws only for values it rejects, such as a non-finite
            // number.
            throw new IllegalArgumentException(e);
        }
    }
}
