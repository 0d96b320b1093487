package app.bridge;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.haibin.calendarview.BridgeAnswers;

import kotlinx.coroutines.internal.BridgeJson;

import okhttp3.u4095_2;

import org.json.JSONObject;

import analytics.event.EventBuilder;

import app.util.ValueConverter;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class HttpBridge {
    public static final String REQUEST_URL;
    public static final String CONTENT_TYPE;
    public static final String HEADERS;
    public static final String BODY;
    public static final String DATA;
    public static final String METHOD;
    public static final String PARAMS;
    public static final String TIMEOUT_KEY;

    public static final String ENCODING;
    public static final String TIMEOUT;
    public static final String CACHE;
    public static final String RESPONSE_TYPE;

    static {
        u4095_2.ਜ("");
        REQUEST_URL = u4095_2.ਜ("");
        CONTENT_TYPE = u4095_2.ਜ("");
        HEADERS = u4095_2.ਜ("");
        BODY = u4095_2.ਜ("");
        DATA = u4095_2.ਜ("");
        METHOD = u4095_2.ਜ("");
        PARAMS = u4095_2.ਜ("");
        TIMEOUT_KEY = u4095_2.ਜ("");
        ENCODING = u4095_2.ਜ("");
        TIMEOUT = u4095_2.ਜ("");
        CACHE = u4095_2.ਜ("");
        RESPONSE_TYPE = u4095_2.ਜ("");
        u4095_2.ਜ("");
    }

    @SuppressLint("CheckResult")
    public static void sendEvent(final String callbackId, final JSONObject params, final WVJBWebView.WVJBResponseCallback callback) {
        final String url = BridgeJson.optString(HttpBridge.REQUEST_URL, params);
        BridgeJson.optString(HttpBridge.DATA, params);
        final String contentType = BridgeJson.optString(HttpBridge.CONTENT_TYPE, params);
        final String headers = BridgeJson.optString(HttpBridge.HEADERS, params);
        final String body = BridgeJson.optString(HttpBridge.BODY, params);
        final String method = BridgeJson.optString(HttpBridge.METHOD, params);
        final String realParams = BridgeJson.optString(HttpBridge.PARAMS, params);

        final String timeoutKey = BridgeJson.optString(HttpBridge.TIMEOUT_KEY, params);

        final String timeout = BridgeJson.optString(HttpBridge.TIMEOUT, params);
        final String encoding = BridgeJson.optString(HttpBridge.ENCODING, params);
        final String cache = BridgeJson.optString(HttpBridge.CACHE, params);
        final String responseType = BridgeJson.optString(HttpBridge.RESPONSE_TYPE, params);

        final EventBuilder httpEvent = new EventBuilder(ValueConverter.asString(url, ""));
        if (!TextUtils.isEmpty(contentType)) {
            synchronized (httpEvent) {
                httpEvent.putString("content_type", contentType);
            }
        }
        if (!TextUtils.isEmpty(headers)) {
            httpEvent.setUserId(headers);
        }
        if (!TextUtils.isEmpty(body)) {
            httpEvent.setName(body);
        }
        if (!TextUtils.isEmpty(method)) {
            httpEvent.setAdType(method);
        }
        if (!TextUtils.isEmpty(realParams)) {
            httpEvent.setDescription(realParams);
        }
        if (!TextUtils.isEmpty(timeoutKey)) {
            httpEvent.setCurrency(timeoutKey);
        }
        if (!TextUtils.isEmpty(cache)) {
            httpEvent.setPlacement(cache);
        }
        if (!TextUtils.isEmpty(responseType)) {
            httpEvent.setUserName(responseType);
        }

        if (!TextUtils.isEmpty(timeout)) {
            httpEvent.setContentId(timeout);
        }
        if (!TextUtils.isEmpty(encoding)) {
            try {
                final double encodingValue = Double.parseDouble(encoding);
                httpEvent.setPrice(encodingValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        httpEvent.send();

        callback.onResult(
            BridgeAnswers.emptyResult(callbackId, true).toString()
        );
    }
}
