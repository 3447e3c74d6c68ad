/*
 * Handles TUI login connection events. Most of them only log. Being kicked offline ends the local
 * session.
 */
package com.calvoza.doctor.listener;

import android.content.Context;

import com.lib.other.UserUtil;
import com.lib.utils.ActivityTool;
import com.lib.utils.ApplicationHolder;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.manager.AppManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

/**
 * 腾讯IM 登录监听事件
 */
public class OnIMLoginListener extends TUILoginListener {

    @Override
    public void onConnecting() {
        super.onConnecting();
        Logger.i("TXIM ");
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        // Logs the logged-in user id after each successful connection.
        Logger.i(V2TIMManager.getInstance().getLoginUser());
    }

    @Override
    public void onConnectFailed(int code, String error) {
        super.onConnectFailed(code, error);
        Logger.i("TXIM ");
    }

    @Override
    public void onKickedOffline() {
        super.onKickedOffline();
        Logger.i("TXIM ");
        ToastUtils.showLongToast("账号在其他设备登录");

        // The application context is used because this callback is given no activity.
        Context context = ApplicationHolder.getContext();

        // Order: close all activities, clear the stored login, then open the login screen.
        ActivityTool.removeAll();

        UserUtil.getInstance().outLogin(context);

        AppManager.getInstance().goLogin(context);
    }

    @Override
    public void onUserSigExpired() {
        super.onUserSigExpired();
        Logger.i("TXIM ");
    }
}
