/*
 * Base for single-layout screens: onCreate inflates the subclass layout, binds views, starts page
 * analytics and registers with ActivityTool. It then runs initView, initData and initListener in
 * that order, and only then does the optional EventBus registration. onDestroy undoes each of
 * these steps. Each activity owns one CommonDialogUtils, and BaseFragment reuses it for fragments
 * hosted here.
 */
package com.calvoza.doctor.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lib.utils.ActivityTool;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.mvp.base.BaseView;
import com.calvoza.doctor.util.CommonDialogUtils;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity implements BaseView {
    protected Context context;
    protected CommonDialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(initLayout());
        // ButterKnife.bind must come after setContentView, because it looks up views in the layout
        // just inflated.
        ButterKnife.bind(this);
        Log.e("TAG","当前启动的Activity名称为: "+  this.getClass().getSimpleName());
        JAnalyticsInterface.onPageStart(this, getClass().getCanonicalName());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ActivityTool.addActivity(this);
        // Created before the init hooks so that a subclass may call showProgress from initView,
        // initData or initListener.
        dialogUtils = new CommonDialogUtils();
        initView();
        initData();
        initListener();
        // Registration comes last, so views are bound and data set up before any event handler can
        // run.
        if(registerEventBus()){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        JAnalyticsInterface.onPageEnd(this, getClass().getCanonicalName());
        ActivityTool.removeActivity(this);
        // registerEventBus() must give the same answer here as in onCreate so that register and
        // unregister stay paired.
        if(registerEventBus()){
            EventBus.getDefault().unregister(this);
        }
        dialogUtils.dialogDestroy();
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化布局
     */
    public abstract int initLayout();

    /**
     * 表示是否需要EventBus
     * 当返回true的时候，则需要注册EventBus和事件的响应方法
     *
     * @return if use {@link EventBus }
     */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void stopProgress() {
        // dialogUtils is null until onCreate assigns it, so an earlier call does nothing.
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
