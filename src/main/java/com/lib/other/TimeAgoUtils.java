/*
 * Turns an elapsed duration in milliseconds into a Chinese relative-time label, choosing the first
 * unit whose range the duration falls in; any count below 1, including one from negative input, is
 * shown as 1.
 */
package com.lib.other;

public class TimeAgoUtils {
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;

    public static String format(long time) {
        // 1分钟前
        if (time < ONE_MINUTE) {
            long seconds = toSeconds(time);
            return (seconds > 0 ? seconds : 1) + ONE_SECOND_AGO;
        }
        // 45分钟前
        if (time < (ONE_HOUR - ONE_MINUTE * 15)) {
            long minutes = toMinutes(time);
            return (minutes > 0 ? minutes : 1) + ONE_MINUTE_AGO;
        }

        // 1小时前
        if (time < ONE_DAY) {
            long hours = toHours(time);
            return (hours > 0 ? hours : 1) + ONE_HOUR_AGO;
        }
        // Any duration from 24 up to 48 hours is labelled "昨天" rather than with a day count.
        if (time < ONE_DAY * 2) {
            return "昨天";
        }

        // 1天前
        if (time < ONE_DAY * 30) {
            long days = toDays(time);
            return (days > 0 ? days : 1) + ONE_DAY_AGO;
        }

        // 1月前
        if (time < ONE_WEEK * 4 * 12L) {
            long months = toMonths(time);
            return (months > 0 ? months : 1) + ONE_MONTH_AGO;
        }

        // 1年前
        long years = toYears(time);
        return (years > 0 ? years : 1) + ONE_YEAR_AGO;
    }

    /**
     * Each conversion chains truncating integer divisions from the one above it.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }
}
