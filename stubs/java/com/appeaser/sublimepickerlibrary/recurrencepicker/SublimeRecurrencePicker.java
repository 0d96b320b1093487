/*
 * Stand-in for SublimePicker's repeat option picker (the library is not served): a list of the
 * options; tapping one reports it. Custom rules are not edited here.
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SublimeRecurrencePicker extends LinearLayout {
    public enum RecurrenceOption {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }

    public interface OnRepeatOptionSetListener {
        void onRepeatOptionSet(RecurrenceOption option, String recurrenceRule);
    }

    public SublimeRecurrencePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Lists the options, the current one marked; startMillis is not needed for them. */
    public void initializeData(OnRepeatOptionSetListener listener, RecurrenceOption current, String recurrenceRule, long startMillis) {
        removeAllViews();
        for (RecurrenceOption option : RecurrenceOption.values()) {
            // The rule passed on is always null; the real picker reports CUSTOM with the rule its
            // editor builds.
            if (option == RecurrenceOption.CUSTOM) {
                continue;
            }
            TextView row = new TextView(getContext());
            String name = option.name().replace('_', ' ').toLowerCase();
            row.setText((option == current ? "\u2713 " : "") + name);
            row.setTextSize(18);
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> listener.onRepeatOptionSet(option, null));
            addView(row);
        }
    }
}
