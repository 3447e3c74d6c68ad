/*
 * A no-op INetHandler: the error, success, show-progress, stop-progress and update callbacks are
 * all empty, so callers can pass it when they need no reaction.
 */
package com.calvoza.doctor.net;

import com.lib.net.callback.INetHandler;

import java.util.Map;

public class SimpleNetHandler implements INetHandler {
    @Override
    public void handleError(com.lib.net.error.Error error, Map<String, String> map) {

    }

    @Override
    public void handleSuccess(Map<String, String> map) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void update(long total, long current, float percent, String tag) {

    }
}
