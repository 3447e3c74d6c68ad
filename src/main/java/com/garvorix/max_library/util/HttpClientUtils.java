/*
 * Entry point for requests. post only wraps the URL in a builder, and nothing is sent until
 * build() is called on it.
 */
package com.garvorix.max_library.util;

/**
 * Starts a request: {@code new HttpClientUtils().post(url)...setCallBack(cb).build()}.
 */
public class HttpClientUtils {

    /** Results arrive on the main thread; a cancelled request reports nothing. */
    public interface OnRequestCallBack {
        void onSuccess(String json);

        void onError(String errorMsg);
    }

    public HttpURLBuild post(String url) {
        return new HttpURLBuild(url);
    }
}
