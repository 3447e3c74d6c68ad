// Stand-in for the push SDK's internal logger com.mob.pushsdk.b.g: writes to the platform log.
package com.mob.pushsdk.b;

import android.util.Log;

public class g {
    private static final g sInstance = new g();

    public static g a() {
        return sInstance;
    }

    public void a(String msg) {
        Log.i("MobPush", msg);
    }

    public void d(String msg) {
        Log.d("MobPush", msg);
    }
}
