/*
 * Copies the token that UserUtil reports into the WebView cookie store as a cookie named "token"
 * for a given url, and on logout empties the whole store. Both methods write through the shared
 * CookieManager and then flush to persistent storage.
 */
package com.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.lib.other.UserUtil;

/**
 * Puts the login token into the WebView cookies of the H5 pages, and clears them on logout.
 */
public class WebUtil {

    public static void syncWebCookie(Context context, String url) {
        String token = UserUtil.getInstance().getToken();
        // With no url or no token nothing is written, and cookies already stored stay as they are.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // A later call for the same url overwrites the earlier token cookie, because the cookie
        // name is the same.
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.flush();
    }

    public static void removeCookie(Context context) {
        // Removes the cookies of every site, not only the token; the null callback means the
        // result isn't reported.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
