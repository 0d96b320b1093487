/*
 * Dialog subclass that adds no fields or behaviour beyond a protected no-argument constructor.
 */
package web.pay;

import android.app.Dialog;

public final class BlankDialog extends Dialog {
    protected BlankDialog() {
        super(null);
    }
}
