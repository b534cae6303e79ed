/*
 * Formats timestamps and durations as strings and measures a date's distance from today, all with
 * the China locale. Each call builds its own SimpleDateFormat.
 */
package com.telnetec.tool.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public final class TimeFormatUtil {

    /**
     * 埋点上报时间
     */
    public static String mode1 = "yyyyMMddHHmmss";
    /**
     * 视频发布日期
     */
    public static String mode2 = "yyyy-MM-dd";
    /**
     * 消息时间，适配器按位置截取日期（0-10）和时分（11-16）
     */
    public static String mode3 = "yyyy-MM-dd HH:mm:ss";

    private TimeFormatUtil() {
    }

    /**
     * 毫秒时间戳按 formatMode 格式化
     */
    public static String dataToAspectString(String formatMode, long milSecond) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(formatMode, Locale.CHINA).format(new Date(milSecond));
    }

    /**
     * 日期（yyyy-MM-dd）与今天相差的天数：今天 0，昨天 -1；无法解析时返回 Integer.MIN_VALUE
     */
    public static int getTimeDiff(String date) {
        Calendar day = Calendar.getInstance();
        try {
            // Parsing uses the default time zone, so the parsed date is a local midnight.
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return Integer.MIN_VALUE;
        }
        Calendar today = Calendar.getInstance();
        // Clearing the time fields aligns today with that parsed midnight; without it the
        // difference would carry a fraction of a day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // 四舍五入，夏令时切换日也得到整天数
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000d));
    }

    /**
     * 毫秒时长：withZh 为 false 时 "mm:ss" 或 "h:mm:ss"（300000 得 "05:00"），为 true 时 "5分00秒" 或 "1小时05分00秒"
     */
    public static String stringForAudioTime(long timeMs, boolean withZh) {
        // Sub-second remainders are dropped: 3905999 ms gives 3905 s, which is 1 h 5 min 5 s, so
        // "1:05:05" or "1小时05分05秒".
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at a day, so 25 hours shows as "25:00:00".
        long hours = totalSeconds / 3600;
        if (withZh) {
            return hours > 0
                    ? String.format(Locale.CHINA, "%d小时%02d分%02d秒", hours, minutes, seconds)
                    : String.format(Locale.CHINA, "%d分%02d秒", minutes, seconds);
        }
        return hours > 0
                ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
