/*
 * Receives Huawei HMS push callbacks and passes each one to two consumers: the RongCloud
 * PushManager and doPluginRecevier in the MobPush Huawei plugins package. For an incoming message,
 * the raw data string goes to Rong when it is non-empty, and the whole RemoteMessage goes to the
 * MobPush side with code 7. For a refreshed token, Rong always gets it, and the MobPush side gets
 * it with code 2 only when it is non-empty.
 */
package com.calvoza.doctor.service;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.lib.utils.Logger;
import com.mob.MobSDK;
import com.mob.pushsdk.b.g;
import com.mob.pushsdk.base.PLog;

import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.common.RLog;

public class AppHmsMessageService extends HmsMessageService {

    private static final String TAG = "HMSPushService";

    @Override
    public void onMessageReceived(RemoteMessage pRemoteMessage) {
        super.onMessageReceived(pRemoteMessage);
        RLog.d(TAG, "onPushMsg");
        // A null message or empty data is only logged on the Rong side; it is not forwarded to
        // Rong.
        if (pRemoteMessage == null) {
            RLog.e(TAG, "pRemoteMessage is empty");
        } else if (!TextUtils.isEmpty(pRemoteMessage.getData())) {
            PushManager.getInstance().onPushRawData(this, PushType.HUAWEI, pRemoteMessage.getData());
        } else {
            RLog.e(TAG, "pRemoteMessage.getData is empty");
        }
        // This logging and the MobPush hand-off run whether or not Rong was given the data.
        PLog.getInstance().d("MobPush-HUAWEI onReceivePassThroughMessage:" + pRemoteMessage.toString());
        g.a().a("MobPush-HUAWEI onReceivePassThroughMessage id:" + pRemoteMessage.getMessageId());
        com.mob.pushsdk.plugins.huawei.b.a().doPluginRecevier(MobSDK.getContext(), 7, pRemoteMessage);
    }


    @Override
    public void onNewToken(String pS) {
        super.onNewToken(pS);
        Logger.i("onNewToken=" + pS);
        PushManager.getInstance().onReceiveToken(this, PushType.HUAWEI, pS);
        PLog.getInstance().d("MobPush HUAWEI received refresh token:" + pS);
        // An empty token still reaches Rong above but is kept from the MobPush plugin.
        if (!TextUtils.isEmpty(pS)) {
            reportToken(pS);
        }
    }

    private void reportToken(String token) {
        com.mob.pushsdk.plugins.huawei.b.a().doPluginRecevier(MobSDK.getContext(), 2, token);
    }

    /**
     * The send callbacks below only log, so upstream-message outcomes are not passed to either
     * SDK.
     */
    @Override
    public void onMessageSent(String msgId) {
        PLog.getInstance().d("MobPush HUAWEI onMessageSent:" + msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        PLog.getInstance().d("MobPush HUAWEI onSendError msgid:" + msgId + ",Exception:" + exception);
    }

    @Override
    public void onTokenError(Exception exception) {
        super.onTokenError(exception);
        g.a().d("[HUAWEI] onTokenError Exception:"+exception);
    }
}
