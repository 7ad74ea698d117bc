// Stand-in for TUIKit DateTimeUtil: parsing dates and the short time texts shown in lists.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR, WEEK = 7 * DAY;

    /** Parses value with the pattern in the default time zone; null when it does not parse. */
    public static Date getDate(String format, String value) {
        if (value == null) return null;
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "刚刚", "n分钟前", "n小时前", "n天前" (always days when onlyDay), else the date, with minutes when
     * showMinute. Null for a null date.
     */
    public static String getShowTimeString(Date date, boolean onlyDay, boolean showMinute) {
        if (date == null) return null;
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) return "刚刚";
        if (delta < HOUR) return delta / MINUTE + "分钟前";
        if (delta < DAY) return delta / HOUR + "小时前";
        if (delta < WEEK || onlyDay) return delta / DAY + "天前";
        return new SimpleDateFormat(showMinute ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm" this year, else "yyyy年M月d日". */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) pattern = "yyyy年M月d日";
        else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) pattern = "HH:mm";
        else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) pattern = "昨天 HH:mm";
        else pattern = "M月d日 HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
