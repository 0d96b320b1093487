/*
 * Stand-in for WebViewJavascriptBridge's WVJBWebView (not served here): a WebView with a message
 * bridge to its page over a JavaScript interface. The page calls handlers registered here by name
 * and gets their answers; native code calls the page's handlers the same way. When a page has
 * loaded, the view installs the page side as window.WebViewJavascriptBridge
 * (registerHandler(name, fn(data, respond)), callHandler(name, data, fn(answer))).
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WVJBWebView extends WebView {
    /** Name of the JavaScript interface the page side sends its messages through. */
    public static final String INTERFACE = "WVJBInterface";
    private static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},id=0;"
            + "function send(m){WVJBInterface.send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,c){var m={handlerName:n,data:d};"
            + "if(c){m.callbackId='js'+(++id);callbacks[m.callbackId]=c;}send(m);},"
            + "_dispatch:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.responseData);return;}"
            + "var h=handlers[m.handlerName];"
            + "if(h)h(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};})();";

    /** Answer of a handler on the other side. */
    public interface WVJBResponseCallback<T> {
        void onResult(T result);
    }

    /** A handler the page can call: data is what the page sent. */
    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    /** The page side's way in; the page calls send(message) with a JSON message. */
    public final class Channel {
        @JavascriptInterface
        public void send(String message) {
            post(() -> receive(message));
        }
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> callbacks = new HashMap<>();
    private final List<JSONObject> held = new ArrayList<>();
    private boolean installed;
    private int nextId;

    public WVJBWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Channel(), INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                installed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(PAGE_SIDE, null);
                installed = true;
                for (JSONObject message : held) {
                    dispatch(message);
                }
                held.clear();
            }
        });
    }

    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    /** Calls the page's handler handlerName with data; callback, if any, gets its answer. */
    public void callPageHandler(Object data, String handlerName, WVJBResponseCallback callback) {
        String id = "";
        if (callback != null) {
            id = "native" + (++nextId);
            callbacks.put(id, callback);
        }
        JSONObject message = message("handlerName", handlerName, "data", data, "callbackId", id);
        if (installed) {
            dispatch(message);
        } else {
            held.add(message);
        }
    }

    @SuppressWarnings("unchecked")
    private void receive(String text) {
        try {
            JSONObject message = new JSONObject(text);
            String responseId = message.optString("responseId");
            if (!responseId.isEmpty()) {
                WVJBResponseCallback callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onResult(message.opt("responseData"));
                }
                return;
            }
            WVJBHandler handler = handlers.get(message.optString("handlerName"));
            if (handler == null) {
                Log.w("WVJBWebView", "no handler for " + text);
                return;
            }
            String callbackId = message.optString("callbackId");
            handler.handler(message.opt("data"), result -> {
                if (!callbackId.isEmpty()) {
                    dispatch(message("responseId", callbackId, "responseData", result));
                }
            });
        } catch (JSONException e) {
            Log.w("WVJBWebView", "not a bridge message: " + text);
        }
    }

    private void dispatch(JSONObject message) {
        evaluateJavascript("WebViewJavascriptBridge._dispatch(" + JSONObject.quote(message.toString()) + ")", null);
    }

    private static JSONObject message(Object... keysAndValues) {
        JSONObject message = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                message.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return message;
    }
}
