package app.data;

import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import kotlinx.coroutines.internal.BridgeJson;

import okhttp3.u4095_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {
    public final String rawJson;
    public final JSONObject json;

    public RemoteConfig(String raw) {
        rawJson = raw;
        JSONObject tmp;
        try {
            tmp = new JSONObject(rawJson);
        } catch (JSONException e) {
            e.printStackTrace();
            tmp = null;
        }
        json = tmp;
    }

    public final boolean isValid() {
        if (isEnabled()) {
            String expected = u4095_2.ਜ("");
            return expected.equalsIgnoreCase(json == null ? "" : BridgeJson.optString(u4095_2.ਜ(""), json))
                    && URLUtil.isValidUrl(getUrl());
        }
        return false;
    }

    @Nullable
    public final JSONObject getJson() {
        return json == null ? null : BridgeJson.optJSONObject(u4095_2.ਜ(""), json);
    }

    public final boolean isEnabled() {
        JSONObject jsonObject = getJson();
        if (jsonObject == null) {
            return false;
        }
        String key = u4095_2.ਜ("");
        boolean enabled;
        if (BridgeJson.has(key, jsonObject)) {
            try {
                enabled = jsonObject.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
                enabled = false;
            }
        } else {
            enabled = false;
        }
        return enabled;
    }

    public final String getUrl() {
        JSONObject jsonObject = getJson();
        return jsonObject == null ? "" : BridgeJson.optString(u4095_2.ਜ(""), jsonObject);
    }

}
