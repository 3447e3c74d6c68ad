/*
 * Reads the status bar height from QMUI and gives it to a spacer view, so whatever follows the
 * spacer starts below the bar.
 */
package com.calvoza.doctor.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Status bar height, and the spacer views that keep content below it.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return QMUIStatusBarHelper.getStatusbarHeight(context);
    }

    public static void setStatusBarView(Context context, View view) {
        // The view needs existing layout params, e.g. from inflation inside a parent; only the
        // height changes.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(context);
        view.setLayoutParams(params);
    }
}
