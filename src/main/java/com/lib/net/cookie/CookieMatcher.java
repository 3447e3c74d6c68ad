package com.lib.net.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Decides per cookie whether it is kept, and supplies the storage used for kept cookies.
 */
public interface CookieMatcher {

    /**
     *
     * @param url  url
     * @param cookie cookie
     * @return 返回true会保存cookie,false 不保存
     */
    boolean save(HttpUrl url, Cookie cookie);

    /**
     * Storage for the kept cookies, read and written as one JSON string.
     */
    CookiePersist persist();


}
