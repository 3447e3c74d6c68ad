// Stand-in for the RongCloud SDK (push), which is not served: its log, written to the Android log.
package io.rong.push.common;

import android.util.Log;

public class RLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
