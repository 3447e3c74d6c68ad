// Stand-in for the Huawei push SDK's HmsMessaging (com.huawei.hms.push). There is no push channel
// here; turning on auto-init only logs it.
package com.huawei.hms.push;

import android.content.Context;
import android.util.Log;

public class HmsMessaging {
    private static final HmsMessaging sInstance = new HmsMessaging();

    public static HmsMessaging getInstance(Context context) {
        return sInstance;
    }

    public void setAutoInitEnabled(boolean enable) {
        Log.d("HmsMessaging", "auto init " + enable);
    }
}
