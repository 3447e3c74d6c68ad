package com.lib.config;

import com.lib.config.api.debugUrl;
import com.lib.config.api.releaseUrl;

public class BaseUrlConfig {

    /**
     * 内测请把DEBUG设置为true，用于切换网页地址
     */
    public static boolean DEBUG = false;

    public static String URL_ROOT = releaseUrl.URL_ROOT_RELEASE;
    /**
     * Chosen once at class load; URL_ROOT above ignores DEBUG.
     */
    public static String WEB_URL = DEBUG ? debugUrl.WEB_URL_DEBUG : releaseUrl.WEB_URL_RELEASE;


}
