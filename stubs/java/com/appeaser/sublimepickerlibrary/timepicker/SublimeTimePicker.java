/*
 * Stand-in for SublimePicker's time picker (the library is not served): the platform's time picker.
 */
package com.appeaser.sublimepickerlibrary.timepicker;

import android.content.Context;
import android.widget.TimePicker;

import com.appeaser.sublimepickerlibrary.SublimePicker;

public class SublimeTimePicker extends TimePicker {
    public SublimeTimePicker(Context context) {
        super(context);
    }

    /** Nothing to report: every hour and minute is valid. */
    public void setValidationCallback(SublimePicker host) {
    }
}
