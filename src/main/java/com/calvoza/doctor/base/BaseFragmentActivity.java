/*
 * Base for QMUI fragment-host activities: onCreate creates the dialog helper, registers with
 * ActivityTool, starts page analytics and optionally subscribes to EventBus, and onDestroy
 * reverses the registrations. It sets no content view and has no init hooks, so subclasses do that
 * themselves. BaseFragment children send showProgress and stopProgress here.
 */
package com.calvoza.doctor.base;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lib.utils.ActivityTool;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.mvp.base.BaseView;
import com.calvoza.doctor.util.CommonDialogUtils;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity implements BaseView {
    protected Context context;
    protected CommonDialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dialogUtils = new CommonDialogUtils();
        ActivityTool.addActivity(this);
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
        if(registerEventBus()){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityTool.removeActivity(this);
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
        // registerEventBus() must answer the same as in onCreate so register and unregister stay
        // paired.
        if(registerEventBus()){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void stopProgress() {
        // Null until onCreate assigns it, so an earlier call does nothing.
        if (null != dialogUtils) {
            dialogUtils.dismissProgress();
        }
    }

    @Override
    public void showProgress() {
        try {
            dialogUtils.showProgress(this);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(msg);
    }
}
