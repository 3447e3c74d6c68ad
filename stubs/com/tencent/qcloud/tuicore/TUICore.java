// Stand-in for TUIKit (TUICore), which can't be had here.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    private static final String TAG = "TUICore";

    /**
     * Starts the activity of this package's manifest whose class has the simple name activityName,
     * with param as its extras. An unknown name is logged and ignored.
     */
    public static void startActivity(String activityName, Bundle param) {
        Context context = TUILogin.getAppContext();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities) {
                if (activity.name.endsWith("." + activityName)) {
                    Intent intent = new Intent().setClassName(context, activity.name);
                    if (param != null) {
                        intent.putExtras(param);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "startActivity", e);
        }
        Log.e(TAG, "no activity " + activityName);
    }
}
