// Stand-in for the push SDK's logger PLog (com.mob.pushsdk.base): writes to the platform log.
package com.mob.pushsdk.base;

import android.util.Log;

public class PLog {
    private static final PLog sInstance = new PLog();

    public static PLog getInstance() {
        return sInstance;
    }

    public void d(String msg) {
        Log.d("MobPush", msg);
    }
}
