/*
 * Turns a bridge call from a WVJBWebView page into an analytics event. sendEvent reads string
 * fields from the call's JSON parameters, copies each non-empty one onto a new EventBuilder, sends
 * the event and only then answers the page through the response callback. The static String
 * constants are the JSON keys for those fields, all assigned once in the static initializer before
 * sendEvent can read them.
 */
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
    /**
     * Lookup keys into the params object passed to sendEvent, one per event property.
     */
    public static final String EVENT_NAME;
    public static final String CONTENT_TYPE;
    public static final String USER_ID;
    public static final String NAME;
    public static final String DATA;
    public static final String AD_TYPE;
    public static final String DESCRIPTION;
    public static final String CURRENCY;

    public static final String PRICE;
    public static final String CONTENT_ID;
    public static final String PLACEMENT;
    public static final String USER_NAME;

    static {
        u4095_2.ਜ("");
        EVENT_NAME = u4095_2.ਜ("");
        CONTENT_TYPE = u4095_2.ਜ("");
        USER_ID = u4095_2.ਜ("");
        NAME = u4095_2.ਜ("");
        DATA = u4095_2.ਜ("");
        AD_TYPE = u4095_2.ਜ("");
        DESCRIPTION = u4095_2.ਜ("");
        CURRENCY = u4095_2.ਜ("");
        PRICE = u4095_2.ਜ("");
        CONTENT_ID = u4095_2.ਜ("");
        PLACEMENT = u4095_2.ਜ("");
        USER_NAME = u4095_2.ਜ("");
        u4095_2.ਜ("");
    }

    @SuppressLint("CheckResult")
    public static void sendEvent(final String title, final JSONObject params, final WVJBWebView.WVJBResponseCallback callback) {
        // Every field is read as a string and later tested with TextUtils.isEmpty, so a null or
        // zero-length value leaves that property unset.
        final String eventName = BridgeJson.optString(HttpBridge.EVENT_NAME, params);
        BridgeJson.optString(HttpBridge.DATA, params);
        final String contentType = BridgeJson.optString(HttpBridge.CONTENT_TYPE, params);
        final String userId = BridgeJson.optString(HttpBridge.USER_ID, params);
        final String name = BridgeJson.optString(HttpBridge.NAME, params);
        final String adType = BridgeJson.optString(HttpBridge.AD_TYPE, params);
        final String description = BridgeJson.optString(HttpBridge.DESCRIPTION, params);

        final String currency = BridgeJson.optString(HttpBridge.CURRENCY, params);

        final String contentId = BridgeJson.optString(HttpBridge.CONTENT_ID, params);
        final String price = BridgeJson.optString(HttpBridge.PRICE, params);
        final String placement = BridgeJson.optString(HttpBridge.PLACEMENT, params);
        final String userName = BridgeJson.optString(HttpBridge.USER_NAME, params);

        // asString passes a non-null String through and maps null to the given default, so the
        // builder never receives a null event name.
        final EventBuilder httpEvent = new EventBuilder(ValueConverter.asString(eventName, ""));
        if (!TextUtils.isEmpty(contentType)) {
            synchronized (httpEvent) {
                // Content type is the one property stored as a generic string entry under the key
                // content_type rather than through a dedicated setter.
                httpEvent.putString("content_type", contentType);
            }
        }
        if (!TextUtils.isEmpty(userId)) {
            httpEvent.setUserId(userId);
        }
        if (!TextUtils.isEmpty(name)) {
            httpEvent.setName(name);
        }
        if (!TextUtils.isEmpty(adType)) {
            httpEvent.setAdType(adType);
        }
        if (!TextUtils.isEmpty(description)) {
            httpEvent.setDescription(description);
        }
        if (!TextUtils.isEmpty(currency)) {
            httpEvent.setCurrency(currency);
        }
        if (!TextUtils.isEmpty(placement)) {
            httpEvent.setPlacement(placement);
        }
        if (!TextUtils.isEmpty(userName)) {
            httpEvent.setUserName(userName);
        }

        if (!TextUtils.isEmpty(contentId)) {
            httpEvent.setContentId(contentId);
        }
        // Price arrives as text and must parse as a double: "4.99" becomes 4.99, while "abc"
        // throws NumberFormatException, which is caught and printed, and the event is still sent
        // without a price.
        if (!TextUtils.isEmpty(price)) {
            try {
                final double priceValue = Double.parseDouble(price);
                httpEvent.setPrice(priceValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sending comes before the reply; if send throws, the callback is never reached and the
        // page gets no answer.
        httpEvent.send();

        // The reply is built only from the caller's title and a success flag of true.
        callback.onResult(
            BridgeAnswers.emptyResult(title, true).toString()
        );
    }
}
