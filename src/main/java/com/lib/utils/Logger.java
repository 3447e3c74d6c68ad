package com.lib.utils;

/**
 * Logs under one tag.
 */
public class Logger {

    private static final String TAG = "doctor";

    public static void i(Object msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
