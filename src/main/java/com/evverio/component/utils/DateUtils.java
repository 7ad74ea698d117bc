/*
 * Converts between epoch milliseconds, Date objects and date strings, and renders elapsed times
 * and timestamps as short Chinese labels. Each method builds its own SimpleDateFormat or Calendar
 * on every call, so no formatter state is shared between calls, and formatting follows the
 * device's default zone. Most parsing methods catch the failure, print it and return a fixed value
 * such as 0, "" or "刚刚". getBetweenDays, getDifferDays and getBeforeOrAfterDays instead throw
 * ParseException to the caller. Relative labels are measured against the current clock, read
 * through System.currentTimeMillis or Calendar.getInstance.
 */
package com.evverio.component.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class DateUtils {

    /**
     * Millisecond units that getShowTimeString uses for its minute, hour, day and week thresholds.
     */
    private static final long second_ms = 1000L;
    private static final long minute_ms = second_ms * 60;
    private static final long hour_ms = minute_ms * 60;
    private static final long day_ms = hour_ms * 24;
    private static final long week_ms = day_ms * 7;
    private static final long month_ms = day_ms * 31;
    private static final long year = day_ms * 372;

    /**
     * A timestamp of exactly 0 yields an empty string, and a null or empty format falls back to
     * year-month-day hours:minutes:seconds.
     */
    public static String timeStamp2Date(long timeStamp, String format) {
        if (timeStamp == 0) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * Any exception, whether from a null pattern or from text that does not parse, prints its
     * stack trace and returns 0.
     */
    public static long date2TimeStamp(String dateStr, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(dateStr);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 从毫秒转化为天时分
     */
    public static String formatTimeFromMS(long ms) {
        //天
        long day = ms / (60 * 60 * 1000 * 24);
        //小时
        long hour = (ms - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        //分钟
        long min = (ms - (day * 24 * 60 * 60 * 1000) - (hour * 60 * 60 * 1000)) / (60 * 1000);

        //秒
        long s = (ms - (day * 24 * 60 * 60 * 1000) - (hour * 60 * 60 * 1000) - (min * 60 * 1000)) / 1000;

        // Worked example: 90061000 ms splits into 1 day, 1 hour, 1 minute and 1 second and gives
        // "1天1时1分"; seconds never appear in the text.
        StringBuilder str = new StringBuilder();

        if (day > 0) {
            str.append(day).append("天");
        }
        if (hour > 0) {
            str.append(hour).append("时");
        }
        if (min > 0) {
            str.append(min).append("分");
        }
        // Under one minute but with at least one whole second, the label is "小于一分"; under one
        // second, including 0, the result is an empty string.
        if (day == 0 && hour == 0 && min == 0 && s > 0) {
            str.append("小于一分");
        }

        return str.toString();
    }

    /**
     * Return the relative time (minutes, hours, days ago), or the date when older than a week.
     */
    public static String getShowTimeString(final Date date, boolean onlyDay, boolean isShowMinuteAccuracy) {
        // delta is how long ago the date was; a future date gives a negative delta, which lands in
        // the first branch as "刚刚".
        long delta = System.currentTimeMillis() - date.getTime();
        String timeStr;
        if (delta < hour_ms) {
            // This branch and the hour branch both truncate, so 119 seconds gives "1分钟前" and 150
            // minutes gives "2小时前".
            int count = (int) (delta / minute_ms);
            if (count < 1) {
                timeStr = "刚刚";
            } else {
                timeStr = "" + count + "分钟前";
            }
        } else if (delta < day_ms) {
            timeStr = "" + delta / hour_ms + "小时前";
        } else if (delta < week_ms || onlyDay) {
            // With onlyDay true, this branch takes every delta of a day or more, so old dates
            // still read as a day count; 40 days gives "40天前".
            timeStr = "" + ((int) (delta / day_ms)) + "天前";
        } else {
            // When onlyDay is false, dates a week or more old are shown as a calendar date, with
            // hours and minutes added only when isShowMinuteAccuracy is true.
            SimpleDateFormat df = new SimpleDateFormat(isShowMinuteAccuracy ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault());
            timeStr = df.format(date);
        }

        return timeStr;
    }

    /**
     * 时间戳转换成时间
     */
    public static String getTimeMillString(long timemill) {
        Date date = new Date(timemill);
        // Passes onlyDay as true, so anything a day or older is shown as a day count and never as
        // a calendar date.
        return DateUtils.getShowTimeString(date, true, false);
    }

    /**
     * 聊天的时间
     */
    public static String getNewChatTime(String timestamp) {
        SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Text that fails to parse as year-month-day hours:minutes:seconds falls back to "刚刚".
            return getNewChatTime(formatInput.parse(timestamp).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "刚刚";
    }

    /**
     * 聊天的时间
     */
    public static String getNewChatTime(long time) {
        /*
         ***  1.时间格式  ***
         * 今年的：
         * 今天的：时分
         * 昨天：昨天
         * 昨天以前：月/日
         *
         * 非今年的：年/月/日
         *
         */
        Calendar calendar = Calendar.getInstance();
        // Both calendars use the default time zone, so "today" and "yesterday" follow the device's
        // local date.
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(time);
        String targetTime;
        // 是否为今年
        boolean moreThanThisYear = calendar.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR);
        if (moreThanThisYear) {
            if (calendar.get(Calendar.MONTH) == targetCal.get(Calendar.MONTH)) {
                // dd is today's day of month minus the target's, and it is computed only when year
                // and month match. 0 shows hours and minutes, 1 shows "昨天", and anything else,
                // including a negative value for a later day, shows month/day. Because the month
                // must match, the last day of the previous month shows as month/day rather than
                // "昨天".
                int dd = calendar.get(Calendar.DAY_OF_MONTH) - targetCal.get(Calendar.DAY_OF_MONTH);
                switch (dd) {
                    case 0:
                        targetTime = getHourAndMin(time);
                        break;
                    case 1:
                        targetTime = "昨天";
                        break;
                    default:
                        targetTime = getTime(time, "MM/dd");
                }
            } else {
                targetTime = getTime(time, "MM/dd");
            }
        } else {
            // A different year, earlier or later, gets the full year/month/day form.
            targetTime = getYearTime(time, "yyyy/MM/dd");// 年/月/日
        }

        return targetTime;
    }

    /**
     * Empty input gives "", unparseable input gives "刚刚", and otherwise only the hours and minutes
     * of the parsed time are returned.
     */
    public static String getHourAndMinByTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            return format.format(formatInput.parse(timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "刚刚";
    }

    /**
     * Parses year-month-day hours:minutes:seconds to epoch milliseconds, returning 0 for empty or
     * unparseable text.
     */
    public static long getTime(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return 0;
        }
        SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return formatInput.parse(timestamp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Works like getTime(String) but with a pattern supplied by the caller.
     */
    public static long getTimeWithFormat(String timestamp, String format) {
        if (TextUtils.isEmpty(timestamp)) {
            return 0;
        }
        SimpleDateFormat formatInput = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return formatInput.parse(timestamp).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 小时：分钟
     */
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 时间（日期时间）
     */
    public static String getTime(long time, String type) {
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getTime(Date time, String type) {
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(time);
    }

    /**
     * 时间（日期时间）
     */
    public static String getYearTime(long time, String type) {
        // Formats exactly like getTime(long, String); getNewChatTime calls it under this name for
        // dates from other years.
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(new Date(time));
    }


    /**
     * 时间（日期时间）
     */
    public static String getCurrentDate(String type) {
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.getDefault());
        return format.format(new Date());
    }

    /**
     * 获得当前年
     */
    public static int getCucrrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获得当前月
     */
    public static int getCucrrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added to return a value from 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获得当前月的第几天
     */
    public static int getCucrrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断今天是否小于等于该日期
     */
    public static boolean isLessToday(String time) {
        // Expects numeric year, month and day separated by hyphens; fewer parts or non-numeric
        // parts throw. Returns true when that date is today or later, comparing year first, then
        // month, then day.
        String[] split1 = time.split("-");
        Calendar instance = Calendar.getInstance();
        int year = Integer.parseInt(split1[0]);
        int month = Integer.parseInt(split1[1]);
        int date = Integer.parseInt(split1[2]);
        if (instance.get(Calendar.YEAR) < year) {
            return true;
        }
        if (instance.get(Calendar.YEAR) == year && instance.get(Calendar.MONTH) + 1 < month) {
            return true;
        }
        if (instance.get(Calendar.YEAR) == year && instance.get(Calendar.MONTH) + 1 == month && instance.get(Calendar.DAY_OF_MONTH) <= date) {
            return true;
        }
        return false;
    }

    /**
     * 判断两个日期的时间戳是否在 同一天
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // Both instants are read in the default time zone, so the answer depends on the device's
        // zone.
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(timestamp1);
        Calendar targetCal2 = Calendar.getInstance();
        targetCal2.setTimeInMillis(timestamp2);
        return targetCal2.get(Calendar.DAY_OF_MONTH) == targetCal.get(Calendar.DAY_OF_MONTH)
                && targetCal2.get(Calendar.MONTH) == targetCal.get(Calendar.MONTH)
                && targetCal2.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR);
    }

    /**
     * 时间格式转化为formatType
     * time 要解析的时间
     * dateTypes 解析的格式
     * formatType 转化格式
     */
    public static String convertFormat(String time, String dateTypes, String formatType) {
        // Returns an empty string when time does not parse with dateTypes.
        String timeResult = "";
        SimpleDateFormat sdf = new SimpleDateFormat(dateTypes, Locale.getDefault());
        try {
            Date date = sdf.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat(formatType, Locale.getDefault());
            timeResult = sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeResult;
    }

    /**
     * 计算起始时间和终止时间之间的月份
     */
    public static List<String> getMonthBetween(String minDate, String maxDate) {
        ArrayList<String> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();

        try {
            min.setTime(sdf.parse(minDate));
            // The start is pinned to day 1 of its month and the end to day 2 of its month, so the
            // loop below includes the end month. A start at month M and an end at month M+2 give
            // three entries. An end before the start gives an empty list, and so does a parse
            // failure.
            min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);

            max.setTime(sdf.parse(maxDate));
            max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }

        // Each pass records the cursor's month as year-month and steps one month forward; the loop
        // stops once the cursor is no longer before day 2 of the end month.
        while (min.before(max)) {
            String format = sdf.format(min.getTime());
            result.add(format);
            min.add(Calendar.MONTH, 1);
        }
        return result;
    }

    /**
     * 时间格式转化
     */
    public static String changeTimeFormat(String date1, String type1, String type2) {
        // Like convertFormat: returns an empty string on a parse failure, and otherwise the date
        // rendered again with type2.
        String time = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type1, Locale.getDefault());
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(type2, Locale.getDefault());
        try {
            Date parse = simpleDateFormat.parse(date1);
            time = simpleDateFormat2.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String specialTimeFormat(String time) {
        // Each Z is replaced by " UTC" so the zone part lines up with the space and Z letter in
        // the pattern. The parsed instant is then rendered in the default time zone.
        String substring = time.replace("Z", " UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(substring);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(d);
    }

    public static String specialTimeFormat2(String time) {
        // T becomes a space and everything from the last dot onward is dropped, so a T10:20:30.123
        // tail becomes 10:20:30. The replacement keeps the string's length, so the dot's index is
        // still valid after it. Text with no dot only has its T replaced.
        int dot = time.lastIndexOf(".");
        return dot < 0 ? time.replace("T", " ") : time.replace("T", " ").substring(0, dot);
    }

    public static long getBetweenDays(String time1, String time2) throws ParseException {
        // 日期格式，想要什么格式就写什么格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // 让 Date 只有日期，而没有时间
        Date date1 = sdf.parse(time1);
        Date date2 = sdf.parse(time2);
        // 需要返回的天数
        long day;
        // Rounding rather than truncating means a span of 23 or 25 hours, as across a
        // daylight-saving shift, still counts as one day; a date2 before date1 gives a negative
        // count.
        day = Math.round((date2.getTime() - date1.getTime()) / (double) (24 * 60 * 60 * 1000));

        return day;
    }

    public static long getDifferDays(String time1, String time2) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date1 = sdf.parse(time1);
        Date date2 = sdf.parse(time2);
        // 需要返回的天数
        long day;
        // Integer division truncates toward zero, so times 47 hours apart count as 1 day, and a
        // negative span is also truncated toward zero.
        day = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);

        return day;
    }


    /**
     * 获取指定日期的前或后几天的日期
     * 负数时为前
     */
    public static String getBeforeOrAfterDays(String time, int days) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = sdf.parse(time);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month and year boundaries, and a negative days value
        // moves backwards.
        cal.add(Calendar.DAY_OF_MONTH, days);
        cal.setTime(cal.getTime());
        // Month and day are not zero-padded, so month 3 day 5 comes out ending in -3-5, shorter
        // than the yyyy-MM-dd input.
        String dateStart = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        return dateStart;
    }

    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar1 = Calendar.getInstance();
        int nowIndexOfYear = calendar1.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendar1.get(Calendar.YEAR);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        int IndexOfYear = calendar2.get(Calendar.DAY_OF_YEAR);
        int year = calendar2.get(Calendar.YEAR);
        int minute = calendar2.get(Calendar.MINUTE);
        // The hour is not padded while the minute gets a leading zero below, so 9 hours 2 minutes
        // reads "9:02".
        String mHour = calendar2.get(Calendar.HOUR_OF_DAY) + ":";
        String mMinute;
        //补零，避免出现 9:2 这种情况
        if (minute < 10) {
            mMinute = minute + "";
            mMinute = "0" + mMinute;
            mMinute = mHour + mMinute;
        } else {
            mMinute = mHour + minute;
        }

        calendar2.get(Calendar.DAY_OF_WEEK);
        //今天
        if (nowIndexOfYear == IndexOfYear && nowYear == year) {
            return mMinute;
        }
        // The day-of-year difference is used only within the same year; a different year, or a
        // later day this year, falls through to the full year form.
        int reduce = nowIndexOfYear - IndexOfYear;
        //一天
        if (reduce == 1 && nowYear == year) {
            return "昨天 " + mMinute;
        }
        //一天到今年内
        if (reduce > 1 && nowYear == year) {
            return (calendar2.get(Calendar.MONTH) + 1) + "月" + calendar2.get(Calendar.DATE) + "日 " + mMinute + " ";
        }
        //剩下的全是今年外的
        return year + "年" + (calendar2.get(Calendar.MONTH) + 1) + "月" + calendar2.get(Calendar.DATE) + "日" + mMinute + " ";
    }

    /**
     * 格式化时间
     */
    public static String formatSeconds(long seconds) {
        // Worked example: 3661 seconds gives 61 minutes and 1 second, then, because 61 exceeds 60,
        // "1小时1分1秒". The comparisons are strict, so exactly 60 seconds stays "60秒" and exactly
        // 3600 seconds reads "60分0秒".
        String result = seconds + "秒";
        // 整除时间，mii为分整除时间，为了大于60分钟时计算小时
        long mii = seconds / 60;
        // 余数时间，codeTime为余数，为了计算秒
        long codeTime = seconds % 60;
        if (seconds > 60) {
            result = mii + "分" + codeTime + "秒";
            // 余数时间，hii为整小时外剩余的分钟
            final long hii = mii % 60;
            // 整除时间，hour为整除时间
            final long hour = mii / 60;

            if (mii > 60) {
                result = hour + "小时" + hii + "分" + codeTime + "秒";
                // 余数时间，dii为余数
                final long dii = hour % 24;
                // 整除时间，day为整除时间
                final long day = hour / 24;

                // A whole number of days, such as 86400 seconds, prints only the day count, "1天";
                // otherwise days appear only once hour reaches 24.
                if (dii == 0 && hii == 0 && codeTime == 0) {
                    // 整天时只显示天数
                    result = day + "天";
                } else if (hour >= 24) {
                    result = (hour / 24) + "天" + dii + "小时" + hii + "分"
                            + codeTime + "秒";
                }
            }
        }

        return result;
    }

    /**
     * 通过分钟反推 天 时 分
     */
    public static String getTimeText(long minute) {
        // Worked example: 1500 minutes gives 1 day, 1 hour and 0 minutes, "1天1小时0分". Leading zero
        // units are left out, so 45 gives "45分".
        String time = "";
        long oneDay = 60 * 24;
        long day = minute / oneDay;
        long hour = minute % oneDay / 60;
        long min = minute % 60;
        if (day != 0) {
            time = day + "天" + hour + "小时" + min + "分";
        } else if (hour != 0) {
            time = hour + "小时" + min + "分";
        } else {
            time = min + "分";
        }
        return time;
    }

    public static int getAgeFromBirthTime(Date birthTime) {
        // 先取出年、月、日
        int age = 0;
        // A null birthTime gives 0.
        if (birthTime != null) {
            Calendar calendar = Calendar.getInstance();
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTime(birthTime);
            int birthYear = calendar.get(Calendar.YEAR);
            int birthMonth = calendar.get(Calendar.MONTH) + 1;
            int birthDay = calendar.get(Calendar.DAY_OF_MONTH);

            int yearMinus = nowYear - birthYear;
            int monthMinus = nowMonth - birthMonth;
            int dayMinus = nowDay - birthDay;

            if (yearMinus > 0) {
                age = yearMinus;
            }
            // 今年的生日还没到
            if (monthMinus < 0 || monthMinus == 0 && dayMinus < 0) {
                // One year comes off when the birthday has not come yet this year: either the
                // birth month is later than the current month, or it is the birth month and the
                // birth day is later than today.
                age = age - 1;
            }

        }
        return age;
    }
}
