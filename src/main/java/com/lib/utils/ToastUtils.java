/*
 * Shows a text message in a custom-layout Toast, centred vertically, from any thread. Every public
 * entry point funnels into showToast(String, int), which hands the work to the main looper.
 * showInternal then reuses one shared Toast: it inflates the layout only the first time, and after
 * that it swaps the text and shows the same Toast again.
 */
package com.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.R;

/**
 * Toast 工具类
 */

public class ToastUtils {
    /**
     * Shared by all callers. It is null until the first show and becomes null again after
     * clearToast.
     */
    private static Toast sToast;

    public static void showToast(final String text) {
        // Null or empty text is ignored here, so nothing is shown.
        if (!TextUtils.isEmpty(text)) {
            showToast(text, Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(int id) {
        if (!TextUtils.isEmpty(ApplicationHolder.getContext().getString(id))) {
            showToast(ApplicationHolder.getContext().getString(id));
        }
    }

    public static void showLongToast(final String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int id) {
        showLongToast(ApplicationHolder.getContext().getString(id));
    }

    /**
     * Dropping the cached Toast makes the next show inflate a new layout and apply that call's
     * duration.
     */
    public static void clearToast() {
        sToast = null;
    }

    public static void showToast(final String text, final int duration) {
        // Toasts must be touched on the main thread. Callers already on it run directly; others
        // are posted to a Handler on the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showInternal(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showInternal(text, duration);
                }
            });
        }
    }

    private static void showInternal(final String text, final int duration) {
        if (sToast == null) {
            sToast = new Toast(ApplicationHolder.getContext());
            LayoutInflater inflater = (LayoutInflater) ApplicationHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast_layout, null);
            TextView toastTextView = (TextView) layout.findViewById(R.id.tv_toast);
            sToast.setView(layout);
            sToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            sToast.setDuration(duration);
            toastTextView.setText(text);
        } else {
            //不为空的时候
            TextView toastTextView = (TextView) sToast.getView().findViewById(R.id.tv_toast);
            // On the reuse path only the text of the existing view changes.
            toastTextView.setText(text);
        }
        sToast.show();
    }
}
