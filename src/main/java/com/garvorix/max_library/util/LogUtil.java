/*
 * Thin wrappers over android.util.Log, where String.valueOf lets any object be logged and a null
 * one is logged as "null".
 */
package com.garvorix.max_library.util;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
