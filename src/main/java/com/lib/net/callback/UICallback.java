/*
 * Moves a request's callbacks onto the main thread. A result arriving on any thread is cached when
 * a handler applies, then start, success, error and finish run on the main looper: inline when
 * already there, otherwise posted through a shared Handler. Creating an instance schedules onStart
 * at once. Once the request is marked cancelled, start, success and error deliveries are dropped,
 * but finish is still posted after each result.
 */
package com.lib.net.callback;

import android.os.Handler;
import android.os.Looper;

import com.lib.net.ParamConstants;
import com.lib.net.cache.CacheCenter;
import com.lib.net.error.BusinessError;
import com.lib.net.error.Error;
import com.lib.net.request.Request;
import com.lib.net.response.ResponseHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UICallback<T> implements Request<T> {

    /**
     * Volatile because it may be set and read on different threads.
     */
    private volatile boolean isCancelled;
    /**
     * One main-looper Handler shared by all instances.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private Request<T> mCallback;

    public UICallback(Request<T> callback) {
        this.mCallback = callback;
        // isCancelled is still false during construction, so the cancelled branch in onStart
        // cannot fire from this call.
        onStart();
    }

    @Override
    public void mark(boolean isCancelled) {
        // Cancellation is sticky: once true, a later mark(false) leaves it true.
        if (!this.isCancelled) {
            this.isCancelled = isCancelled;
        }
    }

    /**
     * Results enter through onSuccess and onError; this method and onBusiError are not used as
     * entry points.
     */
    @Override
    public void onDataReady(T response, Map<String, String> extras) {
        //DO NOTHING
    }

    @Override
    public void onBusiError(BusinessError busiError, Map<String, String> extras) {
    }

    @Override
    public void onStart() {
        if (null != mCallback) {
            post(new Start(mCallback));
        }
        if (isCancelled) {
            this.onFinish();
        }
    }

    @Override
    public IProgress getIProgress() {
        if (null != mCallback) {
            return mCallback.getIProgress();
        }
        return null;
    }

    /**
     * These setters are ignored, while the getters read from the wrapped request.
     */
    @Override
    public void setIProgress(IProgress progress) {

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

    }

    @Override
    public void onSuccess(T response, Map<String, String> extras) {
        String url = extras.get("ParamExtraConstants.url");
        // Only responses accepted by ParamConstants.isFromServer are written to a registered
        // handler, and insert is called on the calling thread with isDiff false.
        boolean needCache = ParamConstants.isFromServer(extras);

        if (CacheCenter.isCacheEnabled(url) && needCache) {
            CacheCenter.getCacheHandler(url).insert(response, extras, false);
        }

        // onDataReady runs on the calling thread, before the success delivery to the main thread.
        if (null != mCallback) {
            mCallback.onDataReady(response, extras);
        }
        postSuccess(response, extras);
    }

    @Override
    public void onError(Error mError, Map<String, String> extras) {
        // For a business error, busiCode is taken from the code field of the error data parsed as
        // JSON text; a parse failure keeps the existing busiCode.
        if (mError.isBusinessError()) {
            BusinessError busiError = (BusinessError) mError;
            try {
                if (null != mError.getData()) {
                    JSONObject jsonObject = new JSONObject((String) mError.getData());
                    busiError.setBusiCode(jsonObject.getString("code"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This busiCode is replaced by a plain Error with the same code, an empty message and
            // no data, so Fail sends it to onError instead of onBusiError.
            if ("999999".equals(busiError.getBusiCode())) {
                postError(new Error(mError.getCode(), "", null), extras);
                return;
            }
        }

        // Non-business errors carrying this numeric code get the same replacement.
        if (mError.getCode() == 999999) {
            postError(new Error(mError.getCode(), "", null), extras);
            return;
        }
        postError(mError, extras);
    }

    @Override
    public void onFinish() {
        // Posted straight to the Handler, bypassing post, so finish is delivered even after
        // cancellation and never runs inline.
        if (null != mCallback) {
            HANDLER.post(new Finish(mCallback));
        }
    }

    private void postSuccess(T response, Map<String, String> extras) {
        if (null != mCallback) {
            post(new Success<>(mCallback, response, extras));
        }
        this.onFinish();
    }

    private void postError(Error mError, Map<String, String> extras) {
        // An installed response interceptor can swallow the error, and onFinish still follows
        // either way.
        if (!shouldIntercept(mError, extras)) {
            if (null != mCallback) {
                post(new Fail(mError, extras, mCallback));
            }
        }
        this.onFinish();
    }

    private boolean shouldIntercept(Error mError, Map<String, String> extras) {
        return null != ResponseHandler.getResponseInterceptor()
                && ResponseHandler.getResponseInterceptor()
                .shouldIntercept(extras, mError);
    }

    private void post(Runnable runnable) {
        // A cancelled request drops start, success and error deliveries here.
        if (isCancelled) {
            return;
        }
        // When success runs inline, the Finish posted afterwards still runs later, which keeps
        // success before finish.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            HANDLER.post(runnable);
        } else {
            runnable.run();
        }
    }


    private static class Start implements Runnable {
        private Request mCallback;

        public Start(Request callback) {
            this.mCallback = callback;
        }

        @Override
        public void run() {
            mCallback.onStart();
        }
    }

    private static class Finish implements Runnable {
        private Request mCallback;

        public Finish(Request callback) {
            this.mCallback = callback;
        }

        @Override
        public void run() {
            mCallback.onFinish();
        }
    }

    private static class Success<T> implements Runnable {
        private T data;
        private Request<T> mCallback;

        private Map<String, String> mExtras;

        public Success(Request<T> response, T data, Map<String, String> extras) {
            this.mCallback = response;
            this.mExtras = extras;
            this.data = data;
        }

        @Override
        public void run() {
            mCallback.onSuccess(data, mExtras);
        }
    }

    private static class Fail implements Runnable {
        private Error mError;
        private Request mCallback;
        private Map<String, String> extras;

        public Fail(Error mError, Map<String, String> extras, Request callback) {
            this.mError = mError;
            this.extras = extras;
            mCallback = callback;
        }

        @Override
        public void run() {
            // Dispatch is by runtime type, which is why the replacement plain Errors reach
            // onError.
            if (mError instanceof BusinessError) {
                mCallback.onBusiError((BusinessError) mError, extras);
            } else {
                mCallback.onError(mError, extras);
            }
        }
    }

    /**
     * Returns the innermost request of the wrapping chain, or this wrapper when nothing is
     * wrapped.
     */
    @Override
    public Request getOriginalRequest() {
        if (null != mCallback) {
            return mCallback.getOriginalRequest();
        }
        return this;
    }
}
