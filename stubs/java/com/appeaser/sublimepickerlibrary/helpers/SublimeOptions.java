/*
 * Stand-in for SublimePicker's options (the library is not served). Pickers: 1 date, 2 time, 3 repeat
 * option (0 none, 4 invalid); display options: bit 1 date, 2 time, 4 repeat option. -1 and
 * Long.MIN_VALUE mean unset.
 */
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker.RecurrenceOption;

public class SublimeOptions extends SublimeOptionsBase implements Parcelable {
    /** Picker shown first. */
    public int ག = 1;
    /** Display options. */
    public int 䂕 = 1;
    /** Animate layout changes. */
    public boolean ὖ;
    /** Can pick a date range. */
    public boolean ᬌ;
    /** Start date: year, month (0-11), day. */
    public int ਜ = -1, 㽏 = -1, ᕳ = -1;
    /** End date: year, month (0-11), day. */
    public int ᜏ = -1, ᢿ = -1, ፕ = -1;
    /** Minimum and maximum date, in ms. */
    public long я = Long.MIN_VALUE, 䉓 = Long.MIN_VALUE;
    /** Hour and minute. */
    public int Ѭ = -1, 㷬 = -1;
    /** Repeat option and its rule. */
    public RecurrenceOption 㠮;
    public String ሊ;

    public SublimeOptions() {
    }

    protected SublimeOptions(Parcel in) {
        ག = in.readInt();
        䂕 = in.readInt();
        ὖ = in.readByte() != 0;
        ᬌ = in.readByte() != 0;
        ਜ = in.readInt();
        㽏 = in.readInt();
        ᕳ = in.readInt();
        ᜏ = in.readInt();
        ᢿ = in.readInt();
        ፕ = in.readInt();
        я = in.readLong();
        䉓 = in.readLong();
        Ѭ = in.readInt();
        㷬 = in.readInt();
        ൕ = in.readByte() != 0;
        String option = in.readString();
        㠮 = option == null ? null : RecurrenceOption.valueOf(option);
        ሊ = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ག);
        dest.writeInt(䂕);
        dest.writeByte((byte) (ὖ ? 1 : 0));
        dest.writeByte((byte) (ᬌ ? 1 : 0));
        dest.writeInt(ਜ);
        dest.writeInt(㽏);
        dest.writeInt(ᕳ);
        dest.writeInt(ᜏ);
        dest.writeInt(ᢿ);
        dest.writeInt(ፕ);
        dest.writeLong(я);
        dest.writeLong(䉓);
        dest.writeInt(Ѭ);
        dest.writeInt(㷬);
        dest.writeByte((byte) (ൕ ? 1 : 0));
        dest.writeString(㠮 == null ? null : 㠮.name());
        dest.writeString(ሊ);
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
