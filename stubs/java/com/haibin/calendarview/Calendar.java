/*
 * Stand-in for the calendar library's day (not served here): year, month (1-12) and day.
 */
package com.haibin.calendarview;

public final class Calendar {
    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Year. */
    public int getYear() {
        return year;
    }

    /** Month, 1-12. */
    public int getMonth() {
        return month;
    }

    /** Day of the month. */
    public int getDay() {
        return day;
    }
}
