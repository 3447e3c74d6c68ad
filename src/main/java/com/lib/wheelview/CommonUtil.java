/*
 * Returns the display width in pixels from the context's resources, the same value that
 * ScreenUtil.getScreenWidth gives.
 */
package com.lib.wheelview;

import android.content.Context;

public class CommonUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
