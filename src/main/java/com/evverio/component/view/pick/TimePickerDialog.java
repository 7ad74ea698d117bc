/*
 * Picks a date, a time or both with the platform dialogs and reports the result as a Date through
 * OnTimeSelectListener. The callbacks share one Calendar, seeded from the initial millis with
 * seconds and milliseconds cleared. For TYPE_ALL, the date dialog sets the day first and then
 * opens the time dialog on the same Calendar.
 */
package com.evverio.component.view.pick;

import android.app.DatePickerDialog;
import android.content.Context;

import com.evverio.component.view.pick.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择弹窗（系统日期/时间选择器）
 */
public class TimePickerDialog {
    /**
     * 年月日 时分
     */
    public static final int TYPE_ALL = 0;
    /**
     * 时分
     */
    public static final int TYPE_TIME = 1;
    /**
     * 年月日
     */
    public static final int TYPE_DATE = 2;

    /**
     * @param time 初始时间(毫秒)，0为1970-01-01
     * @param type TYPE_ALL / TYPE_TIME / TYPE_DATE
     */
    public static void show(Context context, long time, int type, OnTimeSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Any type other than TYPE_TIME and TYPE_DATE takes the date-then-time path used for
        // TYPE_ALL.
        if (type == TYPE_TIME) {
            showTime(context, calendar, listener, null);
            return;
        }
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            if (type == TYPE_DATE) {
                // A date-only pick reports midnight of the chosen day in the default time zone.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                listener.onTimeSelect(calendar.getTime(), view);
            } else {
                showTime(context, calendar, listener, view);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void showTime(Context context, Calendar calendar, OnTimeSelectListener listener, android.view.View dateView) {
        new android.app.TimePickerDialog(context, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // For TYPE_ALL, the date picker's view is passed on rather than the time picker's; a
            // time-only pick passes the time picker's view.
            listener.onTimeSelect(calendar.getTime(), dateView != null ? dateView : view);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
