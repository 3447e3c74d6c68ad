/*
 * Holds the negative error codes used across the network layer and a table from code to the
 * default text that Error shows when no message is given.
 */
package com.lib.net.error;

import android.util.SparseArray;

/**
 * error码,有待增加
 */
public class ErrorTypes {
    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR = -1;

    /**
     * 操作失败
     */
    public static final int DEFAULT_ERROR = -1100;
    /**
     * 请求参数出错
     */
    public static final int QUERY_PARAMS_ERROR = -1200;
    /**
     * 数据无法解析
     */
    public static final int PARSE_FAILED = -1300;

    /**
     * 请求的数据或者接口找不到
     */
    public static final int NOT_FOUND = -1400;
    /**
     * 请求session 未取回时，发起请求调用的code
     */
    public static final int REQUEST_SESSION_FAIL = -10000;

    /**
     * 业务错误,返回值不正确
     */
    public static final int BUSINESS_ERROR = -2000;

    /**
     * http code 错误
     */
    public static final int HTTP_CODE_ERROR = -10001;

    /**
     * 暂无数据
     */
    public static final int NO_DATA = -3000;

    /**
     * 会话过期,请重新登录
     */
    public static final int SESSION_TIME_OUT = -4000;
    /**
     *网络超时
     */
    public static final int TIME_OUT = -5000;
    /**
     * 未知主机
     */
    public static final int UNKNOWN_HOST = -5100;
    /**
     * 网络异常
     */
    public static final int NETWORK_ERROR = -5200;
    /**
     * 服务端繁忙
     */
    public static final int NO_ROUTE_TO_HOST_ERROR = -5400;
    /**
     * 服务异常
     */
    public static final int SERVER_ERROR = -5300;

    /**
     * Keyed by code; codes not put below, such as REQUEST_SESSION_FAIL and HTTP_CODE_ERROR, have
     * no default text.
     */
    private static final SparseArray<String> errorMsg = new SparseArray<>();

    static {
        // Filled once when the class loads; getMsg only reads it afterwards.
        errorMsg.put(UNKNOWN_ERROR, "未知错误");
        errorMsg.put(DEFAULT_ERROR, "操作失败");
        errorMsg.put(QUERY_PARAMS_ERROR, "请求参数出错");
        errorMsg.put(PARSE_FAILED, "数据无法解析");
        errorMsg.put(NO_DATA, "暂无数据");
        errorMsg.put(NOT_FOUND, "请求的数据或者接口找不到");
        errorMsg.put(BUSINESS_ERROR, "返回出错");
        errorMsg.put(SESSION_TIME_OUT, "会话过期,请重新登录");
        errorMsg.put(TIME_OUT, "网络堵车了，好慢...");
        // UNKNOWN_HOST and NETWORK_ERROR share the same text, so users see one offline message for
        // both.
        errorMsg.put(UNKNOWN_HOST, "哎哟～断网了哦");
        errorMsg.put(NETWORK_ERROR, "哎哟～断网了哦");
        errorMsg.put(SERVER_ERROR, "服务异常");
        errorMsg.put(NO_ROUTE_TO_HOST_ERROR, "服务端繁忙");

    }

    /**
     * Returns null for any code missing from the table, e.g. getMsg(-10000) yields null, which
     * Error then keeps as its message.
     */
    public static String getMsg(int code) {
        return errorMsg.get(code);
    }
	
}
