/*
 * Web view client for PayActivity. When a request's URL path equals the activity's redirectPath,
 * it fetches that URL itself and returns the response header fields to the caller with result code
 * 100. It then finishes the activity and gives the web view an empty response. A finished page
 * hides the loading and splash views. A load error loads a fixed URL and shows a dialog with Retry
 * and Cancel buttons.
 */
package web.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.web.base.ui.PayActivity;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayWebViewClient extends WebViewClient {

    @NonNull public final PayActivity activity;

    public PayWebViewClient(@NonNull PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        okhttp3.u4095_2.ਜ("");
        okhttp3.u4095_2.ਜ("");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        okhttp3.u4095_2.ਜ("");
        okhttp3.u4095_2.ਜ("");
        try {
            URL u = new URL(url);
            String p = u.getPath();
            Log.d(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ("") + p + "\n" + activity.redirectPath);
            // Only the path is compared, so host and query are ignored. With redirectPath "/done",
            // any URL whose path is "/done" matches, whatever its host or query string. A null or
            // different path falls through to normal loading.
            if (p != null && p.equals(activity.redirectPath)) {
                HttpURLConnection ht = (HttpURLConnection) new URL(url).openConnection();
                ht.setRequestMethod(okhttp3.u4095_2.ਜ(""));
                // getHeaderFields connects and returns the response headers. Any failure here is
                // caught below, and the request then loads normally through super.
                Map<String, List<String>> m = ht.getHeaderFields();
                // The headers are copied into a HashMap because Intent extras need a Serializable
                // value.
                HashMap<String, List<String>> hmap = new HashMap<>(m);
                Intent intent = new Intent();
                intent.putExtra(okhttp3.u4095_2.ਜ(""), hmap);
                // The caller must check result code 100 to find this header map.
                activity.setResult(100, intent);
                okhttp3.u4095_2.ਜ("");
                okhttp3.u4095_2.ਜ("");
                activity.finish();
                // An empty response stops the web view from loading the redirect page itself.
                return new WebResourceResponse(okhttp3.u4095_2.ਜ(""), okhttp3.u4095_2.ਜ(""), new ByteArrayInputStream("".getBytes()));
            }
        } catch (Exception e) {
            Log.e(okhttp3.u4095_2.ਜ(""), e.getMessage());
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // These null checks let the activity run without either view.
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
        if (activity.splashView != null) {
            activity.splashView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        okhttp3.u4095_2.ਜ("");
        okhttp3.u4095_2.ਜ("");
        okhttp3.u4095_2.ਜ("");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The fixed URL replaces the failed page before the dialog appears. Retry then reloads
        // activity.url, and Cancel finishes the activity.
        activity.webView.loadUrl(okhttp3.u4095_2.ਜ(""));
        showErrorDialog(activity);
    }

    /**
     * 错误弹框
     */
    private void showErrorDialog(final PayActivity activity) {
        new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.stat_notify_error)
                .setTitle(okhttp3.u4095_2.ਜ(""))
                .setMessage(okhttp3.u4095_2.ਜ(""))
                .setPositiveButton(okhttp3.u4095_2.ਜ(""), new RetryClickListener(activity))
                .setNegativeButton(okhttp3.u4095_2.ਜ(""), new CancelClickListener(activity))
                .show();
    }
}
