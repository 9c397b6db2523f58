/*
 * Static helpers that read the clock, parse and format dates with China-locale SimpleDateFormat
 * patterns, and turn a millisecond timestamp into a relative label. Each call builds its own
 * formatter, so no formatter instance is shared between calls or threads. getDateStrToStr chains
 * strToDate and getDateStr and falls back to its input when parsing fails.
 */
package com.zjjy.comment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    /**
     * Same instant as getCurrentTimeStr, but returned as a boxed Long instead of text.
     */
    public static Long currentDateParserLong() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间的毫秒数字符串。
     */
    public static String getCurrentTimeStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static int getCourseYear() {
        // Year of the default calendar, in the device's time zone at the moment of the call.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 Date，格式不符返回 null。
     */
    public static Date strToDate(String str) {
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDateStr(Date date) {
        return date == null ? null : new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    /**
     * 按 pattern 解析时间，返回毫秒数字符串；解析失败为 "0"。
     */
    public static String timeToStamp(String time, String pattern) {
        try {
            // Only ParseException maps to "0"; a pattern that SimpleDateFormat rejects throws
            // IllegalArgumentException out of this method.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 只留日期部分。
     */
    public static String getDateStrToStr(String str) {
        Date date = strToDate(str);
        return date == null ? str : getDateStr(date);
    }

    /**
     * 距今的相对时间：刚刚、x分钟前、x小时前、x天前，超过 30 天显示日期。
     */
    public static String getDiffTime(long time) {
        // Whole seconds elapsed, truncated, so a timestamp in the future gives a negative diff and
        // falls into "刚刚". Example: 7,500 s ago gives 7500 / 3600 = 2, so "2小时前". The 30-day limit
        // is 2,592,000 s, well within int range.
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 24 * 60 * 60) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(time));
    }
}
