/*
 * Value object describing a failed request: an ErrorTypes code, a user-facing message, an optional
 * payload, an int tag and optional string extras. The classifier methods group codes, so callers
 * can branch on network, business or HTTP-status failures without comparing constants themselves.
 */
package com.lib.net.error;

import java.util.Map;

/**
 * 错误
 */
public class Error {

    private int code;
    private String message;
    private Object data;
    private int tag;
    private Map<String, String> mExtras;

    /**
     * @param code {@link ErrorTypes}
     */
    public Error(int code) {
        this(code, null, null);
    }

    public Error(int code, String message) {
        this(code, message, null);
    }

    public Error(int code, String message, Object data) {
        this.code = code;
        // A null message falls back to the table text in ErrorTypes, which is itself null for
        // codes not listed there, such as HTTP_CODE_ERROR.
        this.message = (message == null) ? ErrorTypes.getMsg(code) : message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean is(final int code) {
        return this.code == code;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setExtras(Map<String, String> extras) {
        mExtras = extras;
    }

    public String getExtra(String named) {
        // With no extras map set, every lookup yields null.
        if (mExtras == null) return null;
        return mExtras.get(named);
    }

    /**
     * SERVER_ERROR counts as a network failure because ErrorFactory assigns it to socket
     * exceptions and to any other unmatched I/O exception.
     */
    public boolean isNetworkError() {
        return code == ErrorTypes.TIME_OUT
                || code == ErrorTypes.NETWORK_ERROR
                || code == ErrorTypes.NO_ROUTE_TO_HOST_ERROR
                || code == ErrorTypes.UNKNOWN_HOST
                || code == ErrorTypes.SERVER_ERROR
                ;
    }

    public boolean isBusinessError() {
        return code == ErrorTypes.BUSINESS_ERROR;
    }

    public boolean isHttpCodeError() {
        return code == ErrorTypes.HTTP_CODE_ERROR;
    }

}
