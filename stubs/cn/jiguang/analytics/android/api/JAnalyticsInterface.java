// Stand-in for the analytics SDK's JAnalyticsInterface (cn.jiguang.analytics.android.api). There
// is no analytics service here; page visits are only logged.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    private static final String TAG = "JAnalytics";

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
