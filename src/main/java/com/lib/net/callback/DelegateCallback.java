/*
 * Wraps another Request and forwards each callback and accessor to it, doing nothing when the
 * wrapped request is null. Subclasses can override single methods and keep forwarding for the
 * rest.
 */
package com.lib.net.callback;

import com.lib.net.error.BusinessError;
import com.lib.net.error.Error;
import com.lib.net.request.Request;

import java.util.Map;

public class DelegateCallback<T> implements Request<T> {

    /**
     * May be null; every method checks it before forwarding.
     */
    private Request<T> mCallback;

    public DelegateCallback(Request<T> callback) {
        this.mCallback = callback;
    }


    @Override
    public void onBusiError(BusinessError busiError, Map<String, String> extras) {
        if (null != mCallback) {
            mCallback.onBusiError(busiError, extras);
        }
    }


    /**
     * Forwarded as is, on the calling thread; no thread switching happens here.
     */
    @Override
    public void onDataReady(T response, Map<String, String> extras) {
        if (null != mCallback) {
            mCallback.onDataReady(response, extras);
        }
    }

    @Override
    public void onSuccess(T response, Map<String, String> extras) {
        if (null != mCallback) {
            mCallback.onSuccess(response, extras);
        }
    }

    @Override
    public void onError(Error mError, Map<String, String> extras) {
        if (null != mCallback) {
            mCallback.onError(mError, extras);
        }
    }

    @Override
    public void onFinish() {
        if (null != mCallback) {
            mCallback.onFinish();
        }
    }

    @Override
    public void onStart() {
        if (null != mCallback) {
            mCallback.onStart();
        }
    }

    /**
     * Returns null instead of throwing when nothing is wrapped.
     */
    @Override
    public IProgress getIProgress() {
        if (null != mCallback) {
            return mCallback.getIProgress();
        }
        return null;
    }

    /**
     * Setters are silently dropped when nothing is wrapped.
     */
    @Override
    public void setIProgress(IProgress progress) {
        if (null != mCallback) {
            mCallback.setIProgress(progress);
        }
    }

    @Override
    public IErrorHandler getIErrorHandler() {
        if (null != mCallback) {
            return mCallback.getIErrorHandler();
        }
        return null;
    }

    @Override
    public void setIErrorHandler(IErrorHandler handler) {
        if (null != mCallback) {
            mCallback.setIErrorHandler(handler);
        }
    }

    /**
     * Cancellation marks go only to the wrapped request; this wrapper keeps no cancel state of its
     * own.
     */
    @Override
    public void mark(boolean isCancelled) {
        if (null != mCallback) {
            mCallback.mark(isCancelled);
        }
    }

    /**
     * Walks down the wrapping chain to the innermost request; with nothing wrapped, this wrapper
     * itself counts as the original.
     */
    @Override
    public Request getOriginalRequest() {
        if (null != mCallback) {
            return mCallback.getOriginalRequest();
        }
        return this;
    }

}
