/*
 * Wraps a Request so it is tied to a host object's lifecycle. Callbacks and accessors pass
 * straight to the wrapped request, except onFinish, which only removes this wrapper from
 * LifecycleRegistry for its host. When the host is destroyed, the wrapped request is marked
 * canceled through mark(true); start and stop events are ignored.
 */
package com.lib.net.lifecycle;

import com.lib.lifecycle.LifecycleListener;
import com.lib.lifecycle.LifecycleRegistry;
import com.lib.net.callback.IErrorHandler;
import com.lib.net.callback.IProgress;
import com.lib.net.error.BusinessError;
import com.lib.net.request.Request;

import java.util.Map;

public final class LifecycleRequest<T> implements Request<T>, LifecycleListener {

    /**
     * Key passed to LifecycleRegistry.unregister, so it must be the same host this wrapper was
     * registered under.
     */
    private Object mHost;
    private Request<T> mRequest;

    public LifecycleRequest(Object host, Request<T> request) {
        this.mHost = host;
        this.mRequest = request;
    }

    @Override
    public void mark(boolean isCanceled) {
        mRequest.mark(isCanceled);
    }

    @Override
    public void onStart() {
        mRequest.onStart();
    }

    @Override
    public void onSuccess(T response, Map<String, String> serverExtras) {
        mRequest.onSuccess(response, serverExtras);
    }

    @Override
    public void onDataReady(T response, Map<String, String> serverExtras) {
        mRequest.onDataReady(response, serverExtras);
    }

    @Override
    public void onBusiError(BusinessError error, Map<String, String> serverExtras) {
        mRequest.onBusiError(error, serverExtras);
    }

    @Override
    public IErrorHandler getIErrorHandler() {
        return mRequest.getIErrorHandler();
    }

    @Override
    public void setIErrorHandler(IErrorHandler iErrorHandler) {
        mRequest.setIErrorHandler(iErrorHandler);
    }

    @Override
    public void onError(com.lib.net.error.Error error, Map<String, String> serverExtras) {
        mRequest.onError(error, serverExtras);
    }

    @Override
    public void onFinish() {
        // The wrapped request's own onFinish is not called from here; only the registry link is
        // dropped.
        LifecycleRegistry.unregister(mHost, this);
    }

    @Override
    public IProgress getIProgress() {
        return mRequest.getIProgress();
    }

    @Override
    public void setIProgress(IProgress iProgress) {
        mRequest.setIProgress(iProgress);
    }

    @Override
    public Request getOriginalRequest() {
        // Delegates, so callers get whatever the inner request reports rather than this wrapper.
        return mRequest.getOriginalRequest();
    }

    @Override
    public void onLifecycleDestroy() {
        mRequest.mark(true);
    }

    @Override
    public void onLifecycleStart() {

    }

    @Override
    public void onLifecycleStop() {

    }
}
