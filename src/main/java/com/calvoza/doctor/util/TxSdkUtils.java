package com.calvoza.doctor.util;

import android.content.Context;
import android.os.Bundle;

import com.lib.other.UserUtil;
import com.lib.utils.ActivityTool;
import com.lib.utils.ApplicationHolder;
import com.lib.utils.CommonUtil;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.listener.OnIMLoginListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Wrappers for Tencent IM: SDK init, login, logout and opening a one-to-one chat.
 */
public class TxSdkUtils {

    // 腾讯 IM SDKAppID
    private static final int SDK_APP_ID = 0;

    public static void initTxSdk(){
        Context cxt = ApplicationHolder.getContext();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(cxt, SDK_APP_ID, config);

    }

    /**
     * 用户登录腾讯IM
     */
    public static void loginUserSign(){
        Context cy = ApplicationHolder.getContext();
        TUILogin.addLoginListener(new OnIMLoginListener());
        // Logs in with the rid as user id and the rToken as signature, read from UserUtil at call
        // time.
        TUILogin.login(cy, SDK_APP_ID, UserUtil.getInstance().getRid(), UserUtil.getInstance().getRToken(), new TUICallback() {
            @Override
            public void onSuccess() {
                Logger.i("im登录成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.i("im登录失败=errorCode: "+errorCode+" errorMsg:"+errorMessage);
                ToastUtils.showToast("登录失败，请重新登录");
                ActivityTool.getCurrentActivity().finish();
                CommonUtil.startActivity(cy, LoginActivity.class);
            }
        });
    }


    /**
     * 用户退出登录腾讯IM
     */
    public static void logoutUser(){
        // The logout result is only logged. Neither outcome changes any state here.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                Logger.i("im 退出登录");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.i("im 退出登录失败");
                Logger.i("errorCode= "+errorCode+"  errorMessage="+errorMessage);
            }
        });


    }

    /**
     * 单人聊天打开
     * @param faceUrl  头像
     * @param topPhone 聊天的 userId
     * @param name
     */
    public static void startChatActivity(String topPhone,String name,String faceUrl) {
        // The key names and the "TUIC2CChatActivity" name must match what the TUI chat module
        // reads. chatType 1 marks a single chat.
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", topPhone);
        bundle.putString("chatName", name);
        bundle.putBoolean("isTopChat", true);
        // The avatar is passed only when faceUrl is non-empty.
        if (!CommonUtil.isNullString(faceUrl)){
            bundle.putString("faceUrl", faceUrl);
        }
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    /**
     * Same as above, with no avatar.
     */
    public static void startChatActivity(String topPhone,String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", topPhone);
        bundle.putString("chatName", name);
        bundle.putBoolean("isTopChat", true);

        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }
}
