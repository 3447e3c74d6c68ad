/*
 * Receives Tencent IM V2 SDK connection and account events. Each override calls the superclass
 * first and then logs under a TXIM tag. On a successful connection or a user status change it also
 * logs the current login user. Being kicked offline only shows a long toast. No state is kept.
 */
package com.calvoza.doctor.listener;

import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;

import java.util.List;

/**
 *  描述 : 腾讯IM V2 监听类
 */
public class OnIMListener extends V2TIMSDKListener {

    @Override
    public void onConnecting() {
        super.onConnecting();
        Logger.i("TXIM ");
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        Logger.i("TXIM ");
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
        // Only notifies the user: there is no logout or navigation here, unlike OnIMLoginListener.
        ToastUtils.showLongToast("账号在其他设备登录");
    }

    @Override
    public void onUserSigExpired() {
        super.onUserSigExpired();
        Logger.i("TXIM ");
    }

    @Override
    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
        super.onSelfInfoUpdated(info);
        Logger.i("TXIM ");
    }

    @Override
    public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
        super.onUserStatusChanged(userStatusList);
        // Only the first entry of the status list is logged.
        Logger.i("TXIM " + userStatusList.get(0).toString());
        Logger.i(V2TIMManager.getInstance().getLoginUser());
    }
}
