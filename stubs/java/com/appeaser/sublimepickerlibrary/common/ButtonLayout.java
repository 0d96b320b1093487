/*
 * Stand-in for SublimePicker's button bar (the library is not served): a date/time switch when both
 * pickers are shown, Cancel and OK.
 */
package com.appeaser.sublimepickerlibrary.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ButtonLayout extends LinearLayout {
    public interface Callback {
        void onOkay();

        void onCancel();

        void onSwitch();
    }

    private final Button switcher;
    private final Button cancel;
    private final Button ok;

    public ButtonLayout(Context context) {
        super(context);
        setGravity(Gravity.END);
        switcher = button("Date / Time");
        cancel = button(context.getString(android.R.string.cancel));
        ok = button(context.getString(android.R.string.ok));
    }

    private Button button(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        addView(button);
        return button;
    }

    public void applyOptions(boolean switcherRequired, Callback callback) {
        switcher.setVisibility(switcherRequired ? View.VISIBLE : View.GONE);
        switcher.setOnClickListener(v -> callback.onSwitch());
        cancel.setOnClickListener(v -> callback.onCancel());
        ok.setOnClickListener(v -> callback.onOkay());
    }
}
