/*
 * Positive-button handler for PayWebViewClient's error dialog. It shows the progress bar again if
 * the current layout has one. It then reloads the activity's original url, so loading restarts
 * from the start.
 */
package web.pay;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.web.base.ui.PayActivity;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    @NonNull
    public final PayActivity activity;

    public RetryClickListener(@NonNull PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The view is looked up by id, and the null check lets a layout without that progress bar
        // still retry.
        View loadingView = activity.findViewById(com.web.R.id.progressBar);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        activity.webView.loadUrl(activity.url);
    }
}
