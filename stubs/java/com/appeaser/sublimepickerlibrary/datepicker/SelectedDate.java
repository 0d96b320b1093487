/*
 * Stand-in for SublimePicker's selected date (the library is not served): the first and second
 * date of a selection, the same day when a single date is picked.
 */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    /** The first date picked. */
    public Calendar firstDate;
    private final Calendar second;

    public SelectedDate(Calendar first, Calendar second) {
        this.firstDate = first;
        this.second = second;
    }

    /** The earlier of the two dates. */
    public Calendar getStartDate() {
        return second.before(firstDate) ? second : firstDate;
    }
}
