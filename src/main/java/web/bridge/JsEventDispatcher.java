/*
 * Sends native events to the page shown in the WebActivity's WVJB web view. Each JsEventTarget
 * method builds a JSONObject payload, either directly or through callJs, which copies a HashMap.
 * It then hands the payload to sendEvent. sendEvent wraps the payload with the event name, a
 * millisecond timestamp and a boolean flag, and calls the page handler on the main thread. From
 * any other thread it posts a SendMessageTask instead. Page replies go to defaultCallback.
 * pushUserInfo and registerToServerPush send nothing.
 */
package web.bridge;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.web.base.ui.WebActivity;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.Product;

import wendu.webviewjavascriptbridge.WVJBWebView;

@SuppressWarnings("unused")
public final class JsEventDispatcher implements JsEventTarget {

    @NonNull public final WebActivity activity;
    /**
     * Shared reply handler, also used by SendMessageTask. The cast assumes the page replies with a
     * String; any other reply type throws ClassCastException inside the bridge callback.
     */
    public final WVJBWebView.WVJBResponseCallback defaultCallback = new WVJBWebView.WVJBResponseCallback() {
        @Override
        public void onResult(Object o) {
            String s = (String) o;
            okhttp3.u4095_2.ਜ("");
        }
    };

    public JsEventDispatcher(@NonNull WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pushUserInfo() {
        // Do nothing
    }

    @Override
    public void onOfferWallAvailable(String available) {
        // The payload nests offerObject under one key of the outer object, so the page receives a
        // two-level object. A JSONException leaves it partly filled, but the event is still sent.
        JSONObject object = new JSONObject();
        JSONObject offerObject = new JSONObject();
        try {
            offerObject.put(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(""));
            offerObject.put(okhttp3.u4095_2.ਜ(""), true);
            offerObject.put(okhttp3.u4095_2.ਜ(""), true);
            offerObject.put(okhttp3.u4095_2.ਜ(""), available);
            object.put(okhttp3.u4095_2.ਜ(""), offerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendEvent(okhttp3.u4095_2.ਜ(""), object);
    }

    @Override
    public void contentDidAppear() {
        JSONObject object = new JSONObject();
        sendEvent(okhttp3.u4095_2.ਜ(""), object);
    }

    @Override
    public void tapjoyContentDisappear() {
        // These fields go through callJs rather than being nested, so the page receives them flat
        // at the top level of the data object.
        HashMap<String, Object> map = new HashMap<>();
        map.put(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(""));
        map.put(okhttp3.u4095_2.ਜ(""), true);
        map.put(okhttp3.u4095_2.ਜ(""), true);
        callJs(okhttp3.u4095_2.ਜ(""), map);
    }

    /**
     * Sends a map of values to the web page as an event.
     *
     * @param name  event name
     * @param event values to send
     */
    public void callJs(String name, @NonNull HashMap<String, Object> event) {
        JSONObject object = new JSONObject();
        Set<String> hmap = event.keySet();
        // Each entry is put in its own try, so one failing put skips only that key and the rest
        // are still sent. Failing cases include a null key or a NaN or infinite Double, which
        // JSONObject rejects. An empty map sends an empty object.
        for (String key : hmap) {
            Object obj = event.get(key);
            try {
                object.put(key, obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendEvent(name, object);
    }

    @Override
    public void registerToServerPush() {
    }

    @Override
    public void appEnterForeground() {
        JSONObject object = new JSONObject();
        String name = okhttp3.u4095_2.ਜ("");
        sendEvent(name, object);
    }

    @Override
    public void didReward() {
        sendEvent(okhttp3.u4095_2.ਜ(""), new JSONObject());
    }

    @Override
    public void callError(int errorCode, String description) {
        JSONObject object = new JSONObject();
        try {
            object.put(okhttp3.u4095_2.ਜ(""), errorCode);
            object.put(okhttp3.u4095_2.ਜ(""), description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEvent(okhttp3.u4095_2.ਜ(""), object);
    }

    @Override
    public void videoAdStatusChanged(boolean available) {
        HashMap<String, Object> map = new HashMap<>();
        // The value sent depends on available; VideoRewardCallback passes true from onAdReady and
        // false from onAdClosed.
        map.put(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(available ? "" : ""));
        callJs(okhttp3.u4095_2.ਜ(""), map);
    }

    @Override
    public void appEnterBackground() {
        JSONObject object = new JSONObject();
        sendEvent(okhttp3.u4095_2.ਜ(""), object);
    }

    @Override
    public void iapPurchaseFail() {
        sendEvent(okhttp3.u4095_2.ਜ(""), new JSONObject());
    }

    @Override
    public void initializeSKProducts() {
        JSONObject object = new JSONObject();
        final String keyProducts = okhttp3.u4095_2.ਜ("");
        final String keyProductId = okhttp3.u4095_2.ਜ("");
        final String keyPriceValue = okhttp3.u4095_2.ਜ("");
        final String keyDesc = okhttp3.u4095_2.ਜ("");
        try {
            JSONArray jArray = new JSONArray();
            // The count is fixed at five, and each entry is built from the same three values with
            // no billing data read.
            for (int i = 0; i < 5; i++) {
                JSONObject obj = new JSONObject();
                obj.put(keyProductId, okhttp3.u4095_2.ਜ(""));
                obj.put(keyPriceValue, okhttp3.u4095_2.ਜ(""));
                obj.put(keyDesc, okhttp3.u4095_2.ਜ(""));
                jArray.put(obj);
            }
            object.put(keyProducts, jArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(okhttp3.u4095_2.ਜ(""), object);
    }

    @Override
    public void verifyPurchase(Purchase purchase, Product product) {
        final String keyProductId = okhttp3.u4095_2.ਜ("");
        final String keyPackageName = okhttp3.u4095_2.ਜ("");
        final String keyOrderId = okhttp3.u4095_2.ਜ("");
        final String keyToken = okhttp3.u4095_2.ਜ("");
        final String keyPurchaseTime = okhttp3.u4095_2.ਜ("");
        final String keyPurchaseState = okhttp3.u4095_2.ਜ("");
        final String keyDeveloperPayload = okhttp3.u4095_2.ਜ("");
        final String keyPrice = okhttp3.u4095_2.ਜ("");
        JSONObject object = new JSONObject();
        try {
            // A null purchase or product still yields every key, using defaults: an empty string,
            // time 0L and state -1, so the page always gets the full shape.
            object.put(keyProductId, product == null ? "" : product.getProductId());
            object.put(keyPackageName, purchase == null ? "" : purchase.getPackageName());
            object.put(keyOrderId, purchase == null ? "" : purchase.getOrderId());
            object.put(keyToken, purchase == null ? "" : purchase.getPurchaseToken());
            object.put(keyPurchaseTime, purchase == null ? 0L : purchase.getPurchaseTime());
            // Only PURCHASED maps to 0. Pending, unspecified or a null purchase all give -1; for
            // example, a pending purchase sends -1.
            object.put(keyPurchaseState, purchase == null ? -1 : purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? 0 : -1);
            object.put(keyDeveloperPayload, purchase == null ? "" : purchase.getDeveloperPayload());
            if (product != null) {
                object.put(keyPrice, product.getPrice());
            } else {
                object.put(keyPrice, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(okhttp3.u4095_2.ਜ(""), object);
    }

    public void sendEvent(String eventName, JSONObject data) {
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put(okhttp3.u4095_2.ਜ(""), eventName);
            // The timestamp is sent as a decimal string of milliseconds, not as a JSON number.
            messageObject.put(okhttp3.u4095_2.ਜ(""), String.valueOf(System.currentTimeMillis()));
            messageObject.put(okhttp3.u4095_2.ਜ(""), true);
            messageObject.put(okhttp3.u4095_2.ਜ(""), data);
            if (activity != null) {
                WVJBWebView webView = activity.getWebView();
                // A null web view, for example before the page view exists, drops the event
                // without any error.
                if (webView != null) {
                    okhttp3.u4095_2.ਜ("");
                    messageObject.toString();
                    // A WebView must be used from the UI thread. So callPageHandler is called
                    // directly only on the main thread, and from other threads the message is
                    // posted to the web view's queue.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        final String handlerName = okhttp3.u4095_2.ਜ("");
                        webView.callPageHandler(messageObject.toString(), handlerName, defaultCallback);
                    } else {
                        webView.post(new SendMessageTask(this, webView, messageObject));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
