/*
 * Negative-button handler for PayWebViewClient's error dialog: a tap finishes the PayActivity and
 * closes the payment screen. This listener sets no result.
 */
package web.pay;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.web.base.ui.PayActivity;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @NonNull public final PayActivity activity;

    public CancelClickListener(@NonNull PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
