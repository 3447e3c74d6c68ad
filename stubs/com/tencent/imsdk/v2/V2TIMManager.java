// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service of this process: one logged-in user at a time, messages kept in memory per user.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    /**
     * Ignores the context, app id and config and always returns true, unlike the SDK, which can
     * return false when initialization fails.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /**
     * Fails with 6013 before initSDK and with 6017 for an empty user id or signature.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            callback.onError(6013, "sdk not initialized");
        } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            callback.onError(6017, "invalid userID or userSig");
        } else {
            // Any non-empty signature is accepted unchecked, where the SDK has its server verify
            // the signature.
            loginUser = userID;
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    /**
     * Null when no one is logged in.
     */
    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Not in the SDK: the server's side of a kick (the account logged in on another device). The
     * logged-in user is logged out and the SDK listeners get onKickedOffline.
     */
    public void kickOffline() {
        if (loginUser == null) {
            return;
        }
        loginUser = null;
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onKickedOffline();
        }
    }
}
