/*
 * Holds the current user's session in memory: login flag, token, rid and rtoken, MerchantId,
 * display name and channel id, all read and written through plain accessors. clear() resets the
 * session when the user logs out or the session expires.
 */
package com.lib.user;

import android.text.TextUtils;

public class LocalUserInfo {

    private boolean isLogin;
    private String token;
    private String MerchantId;
    private String rid;
    private String rtoken;
    private String name;


    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRtoken() {
        return rtoken;
    }

    public void setRtoken(String rtoken) {
        this.rtoken = rtoken;
    }

    private String channelId;

    public String getChannelId() {
        // Never returns null: a null or empty channelId comes back as "".
        if(!TextUtils.isEmpty(channelId)) return channelId;
        else return "";
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 退出，或者过期，清空登录信息
     */
    public void clear() {
        // MerchantId is not reset here, so it keeps its last value after clear().
        isLogin = false;
        name = null;
        rid = null;
        rtoken = null;
        token = null;
        channelId = null;
    }
}
