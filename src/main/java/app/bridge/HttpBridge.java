package app.bridge;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.haibin.calendarview.u120a_2;

import kotlinx.coroutines.internal.u1573_2;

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
    public static void sendEvent(final String callbackId, final JSONObject params, final WVJBWebView.u44f_2 callback) {
        final String url = u1573_2.ਜ(HttpBridge.REQUEST_URL, params);
        u1573_2.ਜ(HttpBridge.DATA, params);
        final String contentType = u1573_2.ਜ(HttpBridge.CONTENT_TYPE, params);
        final String headers = u1573_2.ਜ(HttpBridge.HEADERS, params);
        final String body = u1573_2.ਜ(HttpBridge.BODY, params);
        final String method = u1573_2.ਜ(HttpBridge.METHOD, params);
        final String realParams = u1573_2.ਜ(HttpBridge.PARAMS, params);

        final String timeoutKey = u1573_2.ਜ(HttpBridge.TIMEOUT_KEY, params);

        final String timeout = u1573_2.ਜ(HttpBridge.TIMEOUT, params);
        final String encoding = u1573_2.ਜ(HttpBridge.ENCODING, params);
        final String cache = u1573_2.ਜ(HttpBridge.CACHE, params);
        final String responseType = u1573_2.ਜ(HttpBridge.RESPONSE_TYPE, params);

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
            u120a_2.ਜ(callbackId, true).toString()
        );
    }
}
