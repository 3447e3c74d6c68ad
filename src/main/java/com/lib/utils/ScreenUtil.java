/*
 * Static helpers read sizes from the context's display metrics: screen width and height in pixels,
 * a dp-to-pixel conversion, and the platform's navigation bar height.
 */
package com.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the navigation bar, 0 when there is none.
     */
    public static int getVirtualBarHeight(Context context) {
        // Looked up by name in the platform package; getIdentifier returns 0 when no such resource
        // exists.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
