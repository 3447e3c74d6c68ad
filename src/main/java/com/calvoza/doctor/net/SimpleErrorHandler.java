/*
 * Reports a request error as an info-icon QMUITipDialog that shows the error message over the
 * current activity. A null error or a missing activity shows nothing, and success needs no
 * handling.
 */
package com.calvoza.doctor.net;

import android.app.Activity;

import com.lib.net.callback.IErrorHandler;
import com.lib.utils.ActivityTool;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Map;

public class SimpleErrorHandler implements IErrorHandler {
    @Override
    public void handleError(com.lib.net.error.Error error, Map<String, String> map) {
        if (error != null) {
            Activity curActivity = ActivityTool.getCurrentActivity();
            // With no activity there is no context to build the dialog on, so the error is dropped
            // without any message.
            if (curActivity == null) {
                return;
            }
            // Uses whatever activity is on top when the error arrives.
            new QMUITipDialog.Builder(curActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    .setTipWord(error.getMessage())
                    .create().show();
        }
    }
    @Override
    public void handleSuccess(Map<String, String> map) {

    }
}
