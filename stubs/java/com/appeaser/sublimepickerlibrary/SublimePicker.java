/*
 * Stand-in for SublimePicker (the library is not served): a date picker and a time picker with a
 * repeat button each, a button bar under them and a repeat option list. Pickers: 1 date, 2 time,
 * 3 repeat option, 4 none.
 */
package com.appeaser.sublimepickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appeaser.sublimepickerlibrary.common.ButtonLayout;
import com.appeaser.sublimepickerlibrary.datepicker.SublimeDatePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.appeaser.sublimepickerlibrary.timepicker.SublimeTimePicker;

/**
 * Nothing here reads sublimeOptions; the real picker's initializePicker(options, listener) applies
 * them and sets up its layout.
 */
public class SublimePicker extends LinearLayout {
    public SublimeOptions sublimeOptions;
    public SublimeListenerAdapter listener;
    /** Date, time and repeat option pickers active. */
    public boolean datePickerEnabled, timePickerEnabled, recurrencePickerEnabled;
    /** Holds the date and time pickers, their repeat buttons and the button bar. */
    public LinearLayout mainContentHolder;
    /** The button bar. */
    public ButtonLayout buttonLayout;
    public SublimeDatePicker datePicker;
    public SublimeTimePicker timePicker;
    /** Repeat buttons of the date and of the time picker. */
    public View dateRepeatButton, timeRepeatButton;
    public SublimeRecurrencePicker recurrencePicker;
    public SublimeRecurrencePicker.RecurrenceOption currentRecurrenceOption = SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT;
    public String recurrenceRule;
    /** Picker shown now and the one shown before. */
    public int currentPicker = 1, hiddenPicker = 4;

    public final ButtonLayout.Callback buttonLayoutCallback = new ButtonLayout.Callback() {
        @Override
        public void onOkay() {
            int hour = timePicker == null ? -1 : timePicker.getCurrentHour();
            int minute = timePicker == null ? -1 : timePicker.getCurrentMinute();
            listener.onDateTimeRecurrenceSet(SublimePicker.this, datePicker == null ? null : datePicker.getSelectedDate(), hour, minute, currentRecurrenceOption, recurrenceRule);
        }

        @Override
        public void onCancel() {
            listener.onCancelled();
        }

        @Override
        public void onSwitch() {
            show(currentPicker == 1 ? 2 : 1);
        }
    };

    public final SublimeRecurrencePicker.OnRepeatOptionSetListener repeatOptionSetListener = (option, rule) -> {
        currentRecurrenceOption = option;
        recurrenceRule = rule;
        recurrencePicker.initializeData(this.repeatOptionSetListener, option, rule, 0);
        show(hiddenPicker == 4 ? 1 : hiddenPicker);
    };

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonLayout = new ButtonLayout(context);
        setOrientation(VERTICAL);
        mainContentHolder = new LinearLayout(context);
        mainContentHolder.setOrientation(VERTICAL);
        datePicker = new SublimeDatePicker(context);
        dateRepeatButton = repeatButton();
        timePicker = new SublimeTimePicker(context);
        timeRepeatButton = repeatButton();
        mainContentHolder.addView(datePicker);
        mainContentHolder.addView(dateRepeatButton);
        mainContentHolder.addView(timePicker);
        mainContentHolder.addView(timeRepeatButton);
        mainContentHolder.addView(buttonLayout);
        addView(mainContentHolder);
        recurrencePicker = new SublimeRecurrencePicker(context);
        addView(recurrencePicker);
    }

    private View repeatButton() {
        TextView button = new TextView(getContext());
        button.setPadding(32, 16, 32, 16);
        button.setVisibility(GONE);
        button.setOnClickListener(v -> show(3));
        return button;
    }

    private void show(int picker) {
        hiddenPicker = currentPicker;
        currentPicker = picker;
        updateDisplay();
    }

    /** Shows the current picker and hides the others. */
    public void updateDisplay() {
        if (mainContentHolder != null) {
            mainContentHolder.setVisibility(currentPicker == 3 ? GONE : VISIBLE);
        }
        if (datePicker != null) {
            datePicker.setVisibility(currentPicker == 1 ? VISIBLE : GONE);
            dateRepeatButton.setVisibility(currentPicker == 1 && recurrencePickerEnabled ? VISIBLE : GONE);
        }
        if (timePicker != null) {
            timePicker.setVisibility(currentPicker == 2 ? VISIBLE : GONE);
            timeRepeatButton.setVisibility(currentPicker == 2 && recurrencePickerEnabled ? VISIBLE : GONE);
        }
        if (recurrencePicker != null) {
            recurrencePicker.setVisibility(currentPicker == 3 ? VISIBLE : GONE);
        }
        String repeat = "Repeat: " + currentRecurrenceOption.name().replace('_', ' ').toLowerCase();
        ((TextView) dateRepeatButton).setText(repeat);
        ((TextView) timeRepeatButton).setText(repeat);
    }
}
