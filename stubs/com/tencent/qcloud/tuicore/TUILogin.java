// Stand-in for TUIKit (TUICore), which can't be had here.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs in to the IM SDK (initialising it first) and passes its kick-offline event to the login listeners.
 */
public class TUILogin {
    private static final List<TUILoginListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Only onKickedOffline reaches the login listeners here; TUIKit's TUILogin also passes on
     * onConnecting, onConnectSuccess, onConnectFailed and onUserSigExpired.
     */
    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            for (TUILoginListener listener : listeners) {
                listener.onKickedOffline();
            }
        }
    };
    private static Context appContext;

    public static void addLoginListener(TUILoginListener listener) {
        listeners.add(listener);
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(appContext, sdkAppId, new V2TIMSDKConfig());
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
        V2TIMManager.getInstance().login(userId, userSig, callback(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(callback(callback));
    }

    /**
     * The application context given at login.
     */
    public static Context getAppContext() {
        return appContext;
    }

    private static V2TIMCallback callback(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }
}
