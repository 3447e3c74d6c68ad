/*
 * Logs the milliseconds elapsed since the last start() call, tagged with a description, for timing
 * code during development.
 */
package com.lib.utils;

import android.util.Log;

/**
 * 代码块或方法耗时检测，log 供开发使用
 */
public class TraceBlock {
    private static final String TAG = "TraceBlock";

    private static long startTime = 0;

    /**
     * 使用前需要调用 start() 重置时间
     */
    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void block(String desc) {
        // The start time is not reset, so successive blocks report cumulative time since start().
        // Before any start() the count runs from the epoch.
        long totalTime = System.currentTimeMillis() - startTime;
        Log.d(TAG, desc + ": " + totalTime);
    }
}
