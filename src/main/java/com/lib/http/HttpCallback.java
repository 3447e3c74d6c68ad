/*
 * Callback contract for posted requests: unwrapped data, server-side error codes, transport
 * failures and completion.
 */
package com.lib.http;

public interface HttpCallback {
    void onSuccess(String result);

    void onError(String result);

    void onMessage(int err, String msg);

    void onFinished();
}
