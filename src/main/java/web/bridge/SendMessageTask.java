/*
 * Runnable that delivers one prepared message to the page handler when sendEvent runs off the main
 * thread and posts it to the web view. callback is set to null in the constructor, so replies go
 * to the dispatcher's defaultCallback.
 */
package web.bridge;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public final class SendMessageTask implements Runnable {
    public final WVJBWebView.WVJBResponseCallback callback;
    public final WVJBWebView webView;
    public final JSONObject message;
    public final JsEventDispatcher handler;

    public SendMessageTask(
            @NonNull JsEventDispatcher handler,
            @NonNull WVJBWebView webView,
            @NonNull JSONObject message
    ) {
        this.handler = handler;
        this.webView = webView;
        this.message = message;
        callback = null;
    }

    @Override
    public void run() {
        final String handlerName = okhttp3.u4095_2.ਜ("");
        // message.toString() is called when the task runs, not when it is posted, so it serializes
        // the object's contents at that moment.
        webView.callPageHandler(message.toString(), handlerName, callback == null? handler.defaultCallback : callback);
    }
}
