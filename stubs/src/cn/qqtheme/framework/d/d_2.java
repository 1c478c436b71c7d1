// Stand-in for AndroidPicker (not served by the registry): the date-time picker under its obfuscated name: year, month, day, hour and minute wheels.
package cn.qqtheme.framework.d;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import cn.qqtheme.framework.picker.WheelPicker;

public class d_2 extends WheelPicker {
    protected boolean showYear = true;
    protected boolean showMonth = true;
    protected boolean showDay = true;
    protected boolean showHour = true;
    protected boolean showMinute = true;

    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    /**
     * The only caller passes 3 and reads year to minute; this picker always shows those five
     * wheels (c_2 and j_2 hide some).
     */
    public d_2(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        startYear = year - 10;
        endYear = year + 10;
    }

    /** setDateRangeStart */
    public void p1(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        refresh();
    }

    /** setDateRangeEnd */
    public void n1(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        refresh();
    }

    /** setSelectedItem(year, month, day, hour, minute); month counts from 1 */
    public void u1(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        refresh();
    }

    protected void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        refresh();
    }

    protected void setSelectedTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        refresh();
    }

    /** getSelectedYear */
    public String j1() {
        return String.valueOf(year);
    }

    /** getSelectedMonth, two digits */
    public String i1() {
        return twoDigits(month);
    }

    /** getSelectedDay, two digits */
    public String f1() {
        return twoDigits(day);
    }

    /** getSelectedHour, two digits */
    public String g1() {
        return twoDigits(hour);
    }

    /** getSelectedMinute, two digits */
    public String h1() {
        return twoDigits(minute);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        NumberPicker.Formatter twoDigits = d_2::twoDigits;
        if (showYear) {
            yearWheel = newWheel();
            yearWheel.setOnValueChangedListener((w, oldValue, value) -> {
                year = value;
                refresh();
            });
            row.addView(yearWheel);
            row.addView(newLabel("年"));
        }
        if (showMonth) {
            monthWheel = newWheel();
            monthWheel.setFormatter(twoDigits);
            monthWheel.setOnValueChangedListener((w, oldValue, value) -> {
                month = value;
                refresh();
            });
            row.addView(monthWheel);
            row.addView(newLabel("月"));
        }
        if (showDay) {
            dayWheel = newWheel();
            dayWheel.setFormatter(twoDigits);
            dayWheel.setOnValueChangedListener((w, oldValue, value) -> day = value);
            row.addView(dayWheel);
            row.addView(newLabel("日"));
        }
        if (showHour) {
            hourWheel = newWheel();
            hourWheel.setFormatter(twoDigits);
            hourWheel.setOnValueChangedListener((w, oldValue, value) -> hour = value);
            row.addView(hourWheel);
            row.addView(newLabel("时"));
        }
        if (showMinute) {
            minuteWheel = newWheel();
            minuteWheel.setFormatter(twoDigits);
            minuteWheel.setOnValueChangedListener((w, oldValue, value) -> minute = value);
            row.addView(minuteWheel);
            row.addView(newLabel("分"));
        }
        refresh();
        return row;
    }

    // Keeps the selection inside the range (the month and day limits apply at its ends) and
    // shows it on the wheels once they exist.
    private void refresh() {
        long selected = year * 10000L + month * 100 + day;
        if (selected < startYear * 10000L + startMonth * 100 + startDay) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (selected > endYear * 10000L + endMonth * 100 + endDay) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        year = clamp(year, startYear, endYear);
        int minMonth = year == startYear ? startMonth : 1;
        int maxMonth = year == endYear ? endMonth : 12;
        month = clamp(month, minMonth, maxMonth);
        int daysInMonth = new GregorianCalendar(year, month - 1, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        int maxDay = year == endYear && month == endMonth ? Math.min(endDay, daysInMonth) : daysInMonth;
        day = clamp(day, minDay, maxDay);
        hour = clamp(hour, 0, 23);
        minute = clamp(minute, 0, 59);
        if (yearWheel != null) {
            setRange(yearWheel, startYear, endYear, year);
        }
        if (monthWheel != null) {
            setRange(monthWheel, minMonth, maxMonth, month);
        }
        if (dayWheel != null) {
            setRange(dayWheel, minDay, maxDay, day);
        }
        if (hourWheel != null) {
            setRange(hourWheel, 0, 23, hour);
        }
        if (minuteWheel != null) {
            setRange(minuteWheel, 0, 59, minute);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
