package com.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version and context, filled by init.
 */
public class AppInfo {

    public static String versionName;
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        try {
            versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
    }
}
