/*
 * Error raised when the server's response body reports failure; its code is always BUSINESS_ERROR,
 * and the server's own status travels separately as a string busiCode.
 */
package com.lib.net.error;

/**
 * 业务错误,需要在上层业务解析错误,有busiCode
 */
public class BusinessError extends Error {

    private String busiCode;

    public BusinessError(String busiCode, String message) {
        this(busiCode, message, null);
    }

    public BusinessError(String busiCode, String message, Object data) {
        super(ErrorTypes.BUSINESS_ERROR, message, data);
        this.busiCode = busiCode;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

}
