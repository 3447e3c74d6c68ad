/*
 * Builds and shows AlertDialogs that send button presses and cancellation to one listener
 * interface. Each method shows the dialog itself and returns it so the caller can dismiss it.
 */
package com.garvorix.max_library.util;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    public interface OnClickListener {
        void onLeftClick();

        void onGightClick();

        void onClose();
    }

    /** An error with one button (left click); cancelling the dialog is onClose. */
    public static Dialog showErrorDialog(Context context, int imgRes, String title, String msg, String btnText, OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(btnText, (d, w) -> {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                });
        // An imgRes of 0 or below means no icon is shown.
        if (imgRes > 0) {
            builder.setIcon(imgRes);
        }
        AlertDialog dialog = builder.create();
        // Button presses dismiss the dialog rather than cancel it, so onClose fires only for a
        // back press or an outside touch.
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        dialog.show();
        return dialog;
    }

    /** A failed check: left "取消", right "重试"; cancelling the dialog is onClose. */
    public static Dialog showTokenInvalid(Context context, String title, String msg, OnClickListener listener) {
        // Here the listener must not be null, because every callback calls it without a check.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton("取消", (d, w) -> listener.onLeftClick())
                .setPositiveButton("重试", (d, w) -> listener.onGightClick())
                .create();
        dialog.setOnCancelListener(d -> listener.onClose());
        dialog.show();
        return dialog;
    }
}
