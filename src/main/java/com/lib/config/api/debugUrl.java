/*
 * Holds the mutable root API address and web page address for the test server.
 */
package com.lib.config.api;

/**
 * 测试服地址
 */
public class debugUrl {

    /**
     * 修改服务器地址
     */
    public static String URL_ROOT_DEBUG = "https://dev.server.example:6443";
    public static String WEB_URL_DEBUG = "https://dev.server.example:6443/h5";


}
