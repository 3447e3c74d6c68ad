/*
 * Decides the first screen at app start. A launch that only brings an existing task forward closes
 * at once; a start without stored consent shows the agreement dialog; otherwise it goes straight
 * to goHome. Consent is kept under the "SP_APP_AGREE" preference, so one acceptance lets later
 * starts skip the dialog. Accepting also turns on the push SDK's data collection and starts push
 * setup before goHome, while declining turns collection off and ends the process. goHome routes by
 * login state and then closes this activity without an exit animation.
 */
package com.calvoza.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.utils.JCollectionAuth;

import com.lib.config.WebUrlConfig;
import com.lib.other.UserUtil;
import com.lib.utils.AppInfo;
import com.lib.utils.SPManager;
import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.dialog.AgreementDialog;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.MobPushManager;
import com.qmuiteam.qmui.arch.QMUILatestVisit;

/**
 * 应用的启动页，请勿做其他操作
 */
public class LauncherActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A set flag means this launch only brought an existing task forward, so closing here
        // leaves that task's screens as they were instead of running the start flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }
        doAfterPermissionsGranted();
    }

    /**
     * 已同意协议则进入首页，否则先弹出协议对话框
     */
    private void doAfterPermissionsGranted() {
        // The default is false, so a fresh install or cleared app data shows the dialog.
        if (SPManager.sGetBoolean("SP_APP_AGREE", false)) {
            AppInfo.init(this);
            goHome();
        } else {
            AgreementDialog.Builder builder = new AgreementDialog.Builder(this);
            builder.setOnDialogClickListener(new AgreementDialog.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    // Declining disables collection before the process exits; nothing is stored,
                    // so the dialog appears again on the next start.
                    JCollectionAuth.setAuth(LauncherActivity.this, false);
                    System.exit(0);
                    finish();
                }

                @Override
                public void onRightClick() {
                    AppInfo.init(LauncherActivity.this);
                    // Stored before goHome so the next launch takes the consented branch.
                    SPManager.sPutBoolean("SP_APP_AGREE", true);
                    JCollectionAuth.setAuth(LauncherActivity.this, true);
                    MobPushManager.getInstance().init(getApplicationContext());
                    goHome();
                }

                @Override
                public void onPolicyClick() {
                    // Only opens the page; this callback records no consent.
                    AppManager.getInstance().goWeb(LauncherActivity.this, WebUrlConfig.POLICY, "用户协议");
                }

                @Override
                public void onPrivacyClick() {
                    AppManager.getInstance().goWeb(LauncherActivity.this, WebUrlConfig.PRIVACY, "隐私协议");
                }
            });
            builder.build().show();
        }
    }

    /**
     * 进入首页
     */
    private void goHome() {
        AppPreferenceManager.setHospital(getResources().getString(R.string.hoapital_name));

        // Logged in: the last visited page, else home. Logged out: the login screen, as the pages
        // recorded as visited need the login.
        if (UserUtil.getInstance().isLogin()) {
            //恢复上次访问的页面
            Intent intent = QMUILatestVisit.intentOfLatestVisit(this);
            // A null result means no page was recorded, so the main screen is the fallback.
            if (intent == null) {
                intent = new Intent(this, MainActivity.class);
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

        // Removes the launcher from the back stack so Back from the next screen does not return
        // here.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both the enter and exit animation turns off the transition for every finish of
        // this activity, including the early one in onCreate.
        overridePendingTransition(0, 0);
    }
}
