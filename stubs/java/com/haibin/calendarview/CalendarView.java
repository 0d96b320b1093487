/*
 * Stand-in for the calendar library's month view (not served here): a month grid with arrows to
 * the previous and next month; tapping a day selects it and tells the select listener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarView extends LinearLayout {
    private static final int ACCENT = Color.rgb(0x1E, 0x6F, 0xD9);

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final TextView title;
    private final LinearLayout grid;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = new Calendar(getCurYear(), getCurMonth(), getCurDay());

        LinearLayout header = row();
        header.addView(cell("<", Color.DKGRAY, 0, v -> showMonth(-1)));
        title = cell("", Color.BLACK, 0, null);
        header.addView(title);
        header.addView(cell(">", Color.DKGRAY, 0, v -> showMonth(1)));
        addView(header);
        LinearLayout week = row();
        for (String name : new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}) {
            week.addView(cell(name, Color.GRAY, 0, null));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        fill();
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    private void showMonth(int delta) {
        int index = shownYear * 12 + shownMonth - 1 + delta;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        fill();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    private void select(int day) {
        selected = new Calendar(shownYear, shownMonth, day);
        fill();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, true);
        }
    }

    private void fill() {
        GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(first.getTime()));
        grid.removeAllViews();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int start = 0; start < offset + days; start += 7) {
            LinearLayout week = row();
            for (int i = start; i < start + 7; i++) {
                int day = i - offset + 1;
                if (day < 1 || day > days) {
                    week.addView(cell("", Color.BLACK, 0, null));
                    continue;
                }
                boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == day;
                boolean isToday = getCurYear() == shownYear && getCurMonth() == shownMonth && getCurDay() == day;
                int text = isSelected ? Color.WHITE : isToday ? ACCENT : Color.BLACK;
                week.addView(cell(String.valueOf(day), text, isSelected ? ACCENT : 0, v -> select(day)));
            }
            grid.addView(week);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, int textColor, int background, OnClickListener onClick) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(textColor);
        cell.setBackgroundColor(background);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new LayoutParams(0, (int) (36 * getResources().getDisplayMetrics().density), 1));
        cell.setOnClickListener(onClick);
        return cell;
    }

    public interface OnCalendarSelectListener {
        /** A day outside the selectable range was tapped; every day is selectable here. */
        void onCalendarOutOfRange();

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
