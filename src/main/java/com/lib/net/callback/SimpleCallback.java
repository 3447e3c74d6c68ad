/*
 * Request base class that turns lifecycle events into UI side effects. Start and finish show and
 * stop the progress display, and success and errors go to the error handler. The response data is
 * ignored unless a subclass overrides onSuccess or onDataReady.
 */
package com.lib.net.callback;

import com.lib.net.error.BusinessError;
import com.lib.net.error.Error;
import com.lib.net.request.Request;

import java.util.Map;

public class SimpleCallback<T> implements Request<T> {


    private IErrorHandler mErrorHandler;

    private IProgress mProgress;

    public SimpleCallback() {
        this(null);
    }

    /**
     * One object serves as both progress and error handler; the no-argument constructor leaves
     * both null.
     */
    public SimpleCallback(INetHandler callback) {
        this(callback, callback);
    }


    public SimpleCallback(IProgress mProgress, IErrorHandler networkHandler) {
        this.mErrorHandler = networkHandler;
        this.mProgress = mProgress;
    }

    /**
     * Final and empty, so subclasses cannot observe cancellation through this method.
     */
    @Override
    public final void mark(boolean isCancelled) {

    }

    @Override
    public void onStart() {
        // Goes through getIProgress rather than the field, so a subclass that overrides the getter
        // is honoured.
        if (null != getIProgress()) {
            getIProgress().showProgress();
        }
    }

    @Override
    public void onDataReady(T response, Map<String, String> extras) {

    }

    @Override
    public void onSuccess(T response, Map<String, String> extras) {
        if (null != mErrorHandler) {
            mErrorHandler.handleSuccess(extras);
        }
    }

    @Override
    public void onBusiError(BusinessError busiError, Map<String, String> extras) {
        // Business errors are handled as ordinary errors unless a subclass overrides this.
        onError(busiError, extras);
    }

    @Override
    public void onError(Error mError, Map<String, String> extras) {
        if (null != mErrorHandler) {
            mErrorHandler.handleError(mError, extras);
        }
    }


    @Override
    public void onFinish() {
        if (null != getIProgress()) {
            getIProgress().stopProgress();
        }
    }

    @Override
    public IProgress getIProgress() {
        return mProgress;
    }

    @Override
    public void setIProgress(IProgress pb) {
        mProgress = pb;
    }

    @Override
    public IErrorHandler getIErrorHandler() {
        return mErrorHandler;
    }

    @Override
    public void setIErrorHandler(IErrorHandler handler) {
        mErrorHandler = handler;
    }

    @Override
    public Request getOriginalRequest() {
        return this;
    }

}
