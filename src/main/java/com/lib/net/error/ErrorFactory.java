/*
 * Converts exceptions and bad HTTP statuses into Error values: I/O exceptions map to network codes
 * by their type, and any other exception becomes PARSE_FAILED.
 */
package com.lib.net.error;

import com.lib.utils.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorFactory {

    public static Error getError(Exception e) {
        if (e instanceof IOException) {
            return getNetworkError((IOException) e);
        }
        return new Error(ErrorTypes.PARSE_FAILED);
    }

    public static Error getNetworkError(IOException e) {
        Error ex;
        // Order matters: ConnectException and NoRouteToHostException extend SocketException, so
        // they must be tested before it or they would become SERVER_ERROR; SocketTimeoutException
        // is not a SocketException and is reached on its own.
        if (e instanceof UnknownHostException) {
            ex = new Error(ErrorTypes.UNKNOWN_HOST);
        } else if (e instanceof ConnectException) {
            ex = new Error(ErrorTypes.NETWORK_ERROR);
        } else if (e instanceof NoRouteToHostException) {
            ex = new Error(ErrorTypes.NO_ROUTE_TO_HOST_ERROR);
        } else if (e instanceof SocketException) {
            ex = new Error(ErrorTypes.SERVER_ERROR);
        } else if (e instanceof SocketTimeoutException) {
            ex = new Error(ErrorTypes.TIME_OUT);
        } else {
            ex = new Error(ErrorTypes.SERVER_ERROR);
        }
        return ex;
    }

    public static Error getError(int httpCode) {
        Logger.e("服务异常："+httpCode);
        // The HTTP status travels as the Error's data, e.g. status 502 gives HTTP_CODE_ERROR with
        // data 502.
        return new Error(ErrorTypes.HTTP_CODE_ERROR, "服务异常", httpCode);
    }

    public static Error parseFailed(String message) {
        return new Error(ErrorTypes.PARSE_FAILED, message);
    }

}
