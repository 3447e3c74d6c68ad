// Stand-in for the push SDK's Huawei-channel plugin com.mob.pushsdk.plugins.huawei.b, which hands
// the vendor channel's messages (type 7) and tokens (type 2) to the push service. There is no push
// service here; it only logs them.
package com.mob.pushsdk.plugins.huawei;

import android.content.Context;
import android.util.Log;

public class b {
    private static final b sInstance = new b();

    public static b a() {
        return sInstance;
    }

    public void doPluginRecevier(Context context, int type, Object data) {
        Log.d("MobPush", "HUAWEI plugin " + type + ": " + data);
    }
}
