/*
 * Wraps the system clock and date parsing; a null date string returns 0 without reaching
 * DateUtils.
 */
package com.evverio.component.utils;

/**
 * 时间工具
 */
public class TimeUtils {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 日期字符串转毫秒时间戳，解析失败(或null)返回0
     */
    public static long date2TimeStamp(String dateStr, String format) {
        if (dateStr == null) return 0;
        return DateUtils.date2TimeStamp(dateStr, format);
    }
}
