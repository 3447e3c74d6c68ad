/*
 * Empty implementation of every callback method, so a caller can override only the ones it needs.
 */
package com.lib.http;

public class HttpCallbackResult implements HttpCallback {
    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(String result) {
    }

    @Override
    public void onMessage(int err, String msg) {

    }

    @Override
    public void onFinished() {

    }
}
