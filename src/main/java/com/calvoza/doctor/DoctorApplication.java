/*
 * Runs once per process start, before any activity. The context holder, xUtils, HttpHelper and the
 * QMUI swipe-back manager are set up every time. AppInfo, JAnalyticsInterface and MobPushManager
 * start only when the stored agreement flag is set. SdkHelpUtils.initSDK also needs that flag and,
 * in addition, a logged-in user.
 */
package com.calvoza.doctor;

import android.app.Application;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.ApplicationHolder;
import com.lib.utils.SPManager;
import com.calvoza.doctor.manager.MobPushManager;
import com.calvoza.doctor.net.HttpHelper;
import com.calvoza.doctor.util.SdkHelpUtils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import org.xutils.x;

/**
 * The app's Application (named in the manifest): makes the initialisations the code expects.
 * The SDKs start only once the user has accepted the agreement (LauncherActivity), and the IM
 * login of a logged-in user is restored on every cold start.
 */
public class DoctorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SPManager and UserUtil read through the context held here.
        ApplicationHolder.setApplicationContext(this);
        x.Ext.init(this);
        HttpHelper.init();
        QMUISwipeBackActivityManager.init(this);
        // The flag reads false until something stores it, so on a fresh install only the base
        // setup above runs.
        if (SPManager.sGetBoolean("SP_APP_AGREE", false)) {
            AppInfo.init(this);
            JAnalyticsInterface.init(this);
            MobPushManager.getInstance().init(this);
            if (UserUtil.getInstance().isLogin()) {
                SdkHelpUtils.initSDK();
            }
        }
    }
}
