/*
 * Starts the app's third-party SDKs in a fixed order, all with the context from ApplicationHolder.
 * The IM SDK is initialized before the IM login that uses it.
 */
package com.calvoza.doctor.util;

import android.content.Context;

import com.huawei.hms.push.HmsMessaging;
import com.lib.utils.ApplicationHolder;
import com.liulishuo.filedownloader.FileDownloader;
import com.calvoza.doctor.manager.WXManager;
import com.pgyer.pgyersdk.PgyerSDKManager;

/**
 *  sdk 初始化
 */
public class SdkHelpUtils {

    public static void initSDK(){

        Context cxt = ApplicationHolder.getContext();
        //华为推送
        HmsMessaging.getInstance(cxt).setAutoInitEnabled(true);
        // 初始化下载组件
        FileDownloader.setup(cxt);
        //微信初始化
        WXManager.getInstance().init(cxt);
        // 腾讯 IM SDK 初始化
        TxSdkUtils.initTxSdk();
        // im 登录
        TxSdkUtils.loginUserSign();

        // The Pgyer SDK starts last, after the IM login has only been requested.
        new PgyerSDKManager.Init()
                .setContext(cxt)
                .start();
    }


}
