/*
 * Receives the outcome of a request, success or error, together with its extras.
 */
package com.lib.net.callback;

import com.lib.net.error.Error;

import java.util.Map;

public interface IErrorHandler {
    void handleSuccess(Map<String, String> extras);

    void handleError(Error mError, Map<String, String> extras);
}
