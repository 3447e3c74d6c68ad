/*
 * Formats a millisecond time stamp as text with a given or default pattern.
 */
package com.lib.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats a millisecond time stamp; an empty format means "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(long ms, String format) {
        if (TextUtils.isEmpty(format)) format = "yyyy-MM-dd HH:mm:ss";
        // A new formatter is built on each call and uses the device's default time zone, so 0 ms
        // with the default pattern gives "1970-01-01 08:00:00" in a UTC+8 zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(ms));
    }
}
