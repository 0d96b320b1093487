/*
 * Stand-in for SublimePicker's date picker (the library is not served): the platform's date picker,
 * picking single dates.
 */
package com.appeaser.sublimepickerlibrary.datepicker;

import android.content.Context;
import android.widget.DatePicker;

import com.appeaser.sublimepickerlibrary.SublimePicker;

import java.util.Calendar;

public class SublimeDatePicker extends DatePicker {
    public SublimeDatePicker(Context context) {
        super(context);
    }

    /** Shows the first date of the selection; ranges are not picked here. */
    public void init(SelectedDate selectedDate, boolean canPickDateRange, SublimePicker host) {
        Calendar date = selectedDate.firstDate;
        updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    /** Nothing to report: the platform picker keeps its date between the minimum and maximum. */
    public void setValidationCallback(SublimePicker host) {
    }

    public SelectedDate getSelectedDate() {
        Calendar date = Calendar.getInstance();
        date.set(getYear(), getMonth(), getDayOfMonth());
        return new SelectedDate(date, date);
    }
}
