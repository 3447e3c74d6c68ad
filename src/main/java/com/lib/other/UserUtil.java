/*
 * Keeps the current user's login flag and tokens in one process-wide LocalUserInfo, mirrored in
 * SPManager storage. Creating the singleton loads every field from storage. Each setter writes
 * storage first and then the in-memory object, so the two agree, except that null or empty values
 * are stored as an empty string. Login and logout methods change the flag and tokens together.
 */
package com.lib.other;

import android.content.Context;
import android.text.TextUtils;

import com.lib.user.LocalUserInfo;
import com.lib.utils.SPManager;
import com.lib.utils.WebUtil;

/**
 * 用户信息
 */

public class UserUtil {
    private static UserUtil instance;
    private LocalUserInfo userInfo;

    private UserUtil() {
        userInfo = new LocalUserInfo();
        updateUserInfo();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls return it
     * without reloading storage.
     */
    public static synchronized UserUtil getInstance() {
        if (instance == null) {
            instance = new UserUtil();
        }
        return instance;
    }

    /**
     * 是否已经登录
     *
     * @return
     */
    public boolean isLogin() {
        return userInfo.isLogin();
    }

    /**
     * 退出登录
     */
    public void outLogin(Context mContext) {
        // Clears the flag and the three token values in storage and memory, then calls
        // userInfo.clear() and removes cookies through WebUtil; the stored MerchantId and
        // channelId keys are not touched here.
        SPManager.sPutBoolean("login", false);
        setRToken("");
        setRid("");
        setToken("");
        userInfo.clear();
        WebUtil.removeCookie(mContext);
    }

    /**
     * 更新用户信息
     */
    public void loginSucc(String token, String rid, String rtoken) {
        // Persists the login flag and then all three tokens; login() below sets only the flag and
        // leaves the tokens as they are.
        SPManager.sPutBoolean("login", true);
        userInfo.setLogin(true);
        setToken(token);
        setRid(rid);
        setRToken(rtoken);
    }

    /**
     * 登录
     */
    public void login() {
        SPManager.sPutBoolean("login", true);
        userInfo.setLogin(true);
    }

    /**
     * 获取token
     *
     * @return
     */
    public String getToken() {
        return userInfo.getToken();
    }

    /**
     * 设置Token
     *
     * @param token
     */
    public void setToken(String token) {
        // Storage never gets null: null or empty becomes "", while userInfo receives the argument
        // as given.
        if (TextUtils.isEmpty(token)) {
            SPManager.sPutString("token", "");
        } else {
            SPManager.sPutString("token", token);
        }
        userInfo.setToken(token);
    }

    /**
     * 获取RefreshToken
     *
     * @return
     */
    public String getRToken() {
        return userInfo.getRtoken();
    }

    /**
     * 设置RefreshToken
     *
     * @param rToken
     */
    public void setRToken(String rToken) {
        if (TextUtils.isEmpty(rToken)) {
            SPManager.sPutString("rtoken", "");
        } else {
            SPManager.sPutString("rtoken", rToken);
        }
        userInfo.setRtoken(rToken);
    }

    /**
     * 获取RefreshId
     *
     * @return
     */
    public String getRid() {
        return userInfo.getRid();
    }

    /**
     * 设置RefreshId
     *
     * @param rid
     */
    public void setRid(String rid) {
        if (TextUtils.isEmpty(rid)) {
            SPManager.sPutString("rid", "");
        } else {
            SPManager.sPutString("rid", rid);
        }
        userInfo.setRid(rid);
    }

    /**
     * 获取MerchantId
     *
     * @return
     */
    public String getMerchantId() {
        return userInfo.getMerchantId();
    }

    /**
     * 设置MerchantId
     *
     * @param merchantId
     */
    public void setMerchantId(String merchantId) {
        if (TextUtils.isEmpty(merchantId)) {
            SPManager.sPutString("MerchantId", "");
        } else {
            SPManager.sPutString("MerchantId", merchantId);
        }
        userInfo.setMerchantId(merchantId);
    }

    /**
     * 获取ChannelId
     *
     * @return
     */
    public String getChannelId() {
        return userInfo.getChannelId();
    }

    /**
     * 设置ChannelId
     *
     * @param channelId
     */
    public void setChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            SPManager.sPutString("channelId", "");
        } else {
            SPManager.sPutString("channelId", channelId);
        }
        userInfo.setChannelId(channelId);
    }

    /**
     * Returns the singleton's own object, not a copy; changes made on it directly do not go
     * through the SPManager writes these setters perform.
     */
    public LocalUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LocalUserInfo userInfo) {
        // Only the argument's token is used; the held userInfo object is kept and all its fields
        // are then reloaded from storage, so the argument's other fields are not applied.
        setToken(userInfo.getToken());
        updateUserInfo();
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // The login flag defaults to false when the key is missing; the string fields take
        // whatever SPManager.sGetString returns.
        userInfo.setLogin(SPManager.sGetBoolean("login", false));
        userInfo.setToken(SPManager.sGetString("token"));
        userInfo.setRid(SPManager.sGetString("rid"));
        userInfo.setRtoken(SPManager.sGetString("rtoken"));
        userInfo.setMerchantId(SPManager.sGetString("MerchantId"));
        userInfo.setChannelId(SPManager.sGetString("channelId"));
    }
}
