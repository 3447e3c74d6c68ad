/*
 * Holds one loading dialog for a screen. The dialog is built on the first showProgress call and
 * reused after that. dismissProgress hides it only while it is showing, and dialogDestroy hides it
 * and drops the reference.
 */
package com.calvoza.doctor.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The loading dialog of BaseActivity / BaseFragmentActivity.
 */
public class CommonDialogUtils {
    private QMUITipDialog mProgressDialog;

    public void showProgress(Activity activity) {
        // Built only once, so later calls reuse the dialog bound to the first activity passed in,
        // even if a different one is given.
        if (mProgressDialog == null) {
            mProgressDialog = new QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create();
        }
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void dialogDestroy() {
        dismissProgress();
        // Clearing the reference means the next showProgress builds a fresh dialog with whatever
        // activity it is given.
        mProgressDialog = null;
    }
}
