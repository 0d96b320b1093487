/*
 * Stand-in for SublimePicker's options (the library is not served). Pickers: 1 date, 2 time, 3 repeat
 * option (0 none, 4 invalid); display options: bit 1 date, 2 time, 4 repeat option. -1 and
 * Long.MIN_VALUE mean unset.
 */
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker.RecurrenceOption;

/**
 * Fields are set directly and never checked; the real class uses setters and a Picker enum, and
 * its verifyValidity throws InvalidOptionsException, which nothing here throws.
 */
public class SublimeOptions implements Parcelable {
    /** Picker shown first. */
    public int pickerToShow = 1;
    /** Display options. */
    public int displayOptions = 1;
    /** Animate layout changes. */
    public boolean animateLayoutChanges;
    /** Can pick a date range. */
    public boolean canPickDateRange;
    /** Start date: year, month (0-11), day. */
    public int startYear = -1, startMonth = -1, startDayOfMonth = -1;
    /** End date: year, month (0-11), day. */
    public int endYear = -1, endMonth = -1, endDayOfMonth = -1;
    /** Minimum and maximum date, in ms. */
    public long minDate = Long.MIN_VALUE, maxDate = Long.MIN_VALUE;
    /** Hour and minute. */
    public int hourOfDay = -1, minute = -1;
    /** 24-hour time. */
    public boolean is24HourView;
    /** Repeat option and its rule. */
    public RecurrenceOption recurrenceOption;
    public String recurrenceRule;

    public SublimeOptions() {
    }

    protected SublimeOptions(Parcel in) {
        pickerToShow = in.readInt();
        displayOptions = in.readInt();
        animateLayoutChanges = in.readByte() != 0;
        canPickDateRange = in.readByte() != 0;
        startYear = in.readInt();
        startMonth = in.readInt();
        startDayOfMonth = in.readInt();
        endYear = in.readInt();
        endMonth = in.readInt();
        endDayOfMonth = in.readInt();
        minDate = in.readLong();
        maxDate = in.readLong();
        hourOfDay = in.readInt();
        minute = in.readInt();
        is24HourView = in.readByte() != 0;
        String option = in.readString();
        recurrenceOption = option == null ? null : RecurrenceOption.valueOf(option);
        recurrenceRule = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pickerToShow);
        dest.writeInt(displayOptions);
        dest.writeByte((byte) (animateLayoutChanges ? 1 : 0));
        dest.writeByte((byte) (canPickDateRange ? 1 : 0));
        dest.writeInt(startYear);
        dest.writeInt(startMonth);
        dest.writeInt(startDayOfMonth);
        dest.writeInt(endYear);
        dest.writeInt(endMonth);
        dest.writeInt(endDayOfMonth);
        dest.writeLong(minDate);
        dest.writeLong(maxDate);
        dest.writeInt(hourOfDay);
        dest.writeInt(minute);
        dest.writeByte((byte) (is24HourView ? 1 : 0));
        dest.writeString(recurrenceOption == null ? null : recurrenceOption.name());
        dest.writeString(recurrenceRule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };

    public class InvalidOptionsException extends RuntimeException {
        public InvalidOptionsException(String message) {
            super(message);
        }
    }
}
