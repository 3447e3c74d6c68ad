/*
 * Writes through android.util.Log only when an instance is loggable, which is the Loggable
 * constant or-ed with the force flag given at construction. Since Loggable is false, instances
 * from ALWAYS_OPEN print, while those from DEFAULT and the static s-methods, which share one
 * lazily created instance tagged chaindesk, print nothing. Null or empty messages are dropped.
 */
package com.lib.utils;

import android.text.TextUtils;

public class Log {

    private static final boolean Loggable = false;
    private static final String CHAIN_DESK_LOG_TAG = "chaindesk";

    private String tag;
    private boolean loggable;

    private static Log pLog;

    private Log(String tag, boolean force) {
        this.tag = tag;
        this.loggable = Loggable | force;
    }

    private static Log INSTANCE() {
        if (pLog == null) {
            pLog = new Log(CHAIN_DESK_LOG_TAG, false);
        }
        return pLog;
    }

    public static Log DEFAULT(String TAG) {
        return new Log(TAG, false);
    }

    public static Log ALWAYS_OPEN(String TAG) {
        return new Log(TAG, true);
    }

    public static void sv(String msg) {
        INSTANCE().v(msg);
    }

    public static void sd(String msg) {
        INSTANCE().d(msg);
    }


    public static void si(String msg) {
        INSTANCE().i(msg);
    }

    public static void se(String msg) {
        INSTANCE().e(msg);
    }

    public static void sw(String msg) {
        INSTANCE().w(msg);
    }


    /**
     * Each level method checks loggable and skips null or empty text before writing with the
     * instance tag.
     */
    public void v(String msg) {
        if (loggable && !TextUtils.isEmpty(msg)) {
            android.util.Log.v(tag, msg);
        }
    }


    public void d(String msg) {
        if (loggable && !TextUtils.isEmpty(msg)) {
            android.util.Log.d(tag, msg);
        }
    }


    public void i(String msg) {
        if (loggable && !TextUtils.isEmpty(msg)) {
            android.util.Log.i(tag, msg);
        }
    }

    public void e(String msg) {
        if (loggable && !TextUtils.isEmpty(msg)) {
            android.util.Log.e(tag, msg);
        }
    }


    public void w(String msg) {
        if (loggable && !TextUtils.isEmpty(msg)) {
            android.util.Log.w(tag, msg);
        }
    }

}
