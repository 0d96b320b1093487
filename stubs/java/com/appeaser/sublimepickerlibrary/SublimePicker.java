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

public class SublimePicker extends SublimePickerBase {
    public SublimeOptions ὖ;
    public SublimeListenerAdapter 䉓;
    /** Date, time and repeat option pickers active. */
    public boolean ሊ, ᬌ, ག;
    /** Holds the date and time pickers, their repeat buttons and the button bar. */
    public LinearLayout 䂕;
    public SublimeDatePicker 㷬;
    public SublimeTimePicker я;
    /** Repeat buttons of the date and of the time picker. */
    public View ਜ, 㽏;
    public SublimeRecurrencePicker ᕳ;
    public SublimeRecurrencePicker.RecurrenceOption ᜏ = SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT;
    public String ᢿ;
    /** Picker shown now and the one shown before. */
    public int ፕ = 1, Ѭ = 4;

    public final ButtonLayout.Callback 㠊 = new ButtonLayout.Callback() {
        @Override
        public void onOkay() {
            int hour = я == null ? -1 : я.getCurrentHour();
            int minute = я == null ? -1 : я.getCurrentMinute();
            䉓.onDateTimeRecurrenceSet(SublimePicker.this, 㷬 == null ? null : 㷬.getSelectedDate(), hour, minute, ᜏ, ᢿ);
        }

        @Override
        public void onCancel() {
            䉓.onCancelled();
        }

        @Override
        public void onSwitch() {
            show(ፕ == 1 ? 2 : 1);
        }
    };

    public final SublimeRecurrencePicker.OnRepeatOptionSetListener ၼ = (option, rule) -> {
        ᜏ = option;
        ᢿ = rule;
        ᕳ.㱛(this.ၼ, option, rule, 0);
        show(Ѭ == 4 ? 1 : Ѭ);
    };

    public SublimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        䂕 = new LinearLayout(context);
        䂕.setOrientation(VERTICAL);
        㷬 = new SublimeDatePicker(context);
        ਜ = repeatButton();
        я = new SublimeTimePicker(context);
        㽏 = repeatButton();
        䂕.addView(㷬);
        䂕.addView(ਜ);
        䂕.addView(я);
        䂕.addView(㽏);
        䂕.addView(ൕ);
        addView(䂕);
        ᕳ = new SublimeRecurrencePicker(context);
        addView(ᕳ);
    }

    private View repeatButton() {
        TextView button = new TextView(getContext());
        button.setPadding(32, 16, 32, 16);
        button.setVisibility(GONE);
        button.setOnClickListener(v -> show(3));
        return button;
    }

    private void show(int picker) {
        Ѭ = ፕ;
        ፕ = picker;
        㱛();
    }

    /** Shows picker ፕ and hides the others. */
    public void 㱛() {
        if (䂕 != null) {
            䂕.setVisibility(ፕ == 3 ? GONE : VISIBLE);
        }
        if (㷬 != null) {
            㷬.setVisibility(ፕ == 1 ? VISIBLE : GONE);
            ਜ.setVisibility(ፕ == 1 && ག ? VISIBLE : GONE);
        }
        if (я != null) {
            я.setVisibility(ፕ == 2 ? VISIBLE : GONE);
            㽏.setVisibility(ፕ == 2 && ག ? VISIBLE : GONE);
        }
        if (ᕳ != null) {
            ᕳ.setVisibility(ፕ == 3 ? VISIBLE : GONE);
        }
        String repeat = "Repeat: " + ᜏ.name().replace('_', ' ').toLowerCase();
        ((TextView) ਜ).setText(repeat);
        ((TextView) 㽏).setText(repeat);
    }
}
