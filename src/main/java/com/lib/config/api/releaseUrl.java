/*
 * Holds the production server's root API address and web page base address.
 */
package com.lib.config.api;

/**
 * 正式服地址
 */
public class releaseUrl {
    public static String URL_ROOT_RELEASE = "https://api.server.example";
    public static String WEB_URL_RELEASE = "https://api.server.example/h5";
}
