package com.lib.other;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Today as used in file names, e.g. 20240131.
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * A millisecond time stamp as "yyyy-MM-dd HH:mm"; "" when it is not a number.
     */
    public static String stampToDateStr(String ms) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(ms.trim())));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Remaining time as HH:mm:ss.
     */
    public static String formatCountDownTime1(long ms) {
        long s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * Remaining time as mm:ss.
     */
    public static String GetMinutes(long ms) {
        long s = ms / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The month, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The week day of a "yyyy-MM-dd" date, e.g. 周一; "" when it does not parse.
     */
    public static String dateToWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * True when end is not before start (both in the given format); true when either is blank.
     */
    public static boolean compareTwoTime(String start, String end, String format) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) return true;
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.CHINA);
        try {
            return !f.parse(end).before(f.parse(start));
        } catch (ParseException e) {
            return false;
        }
    }
}
