/*
 * Callback contract for one request. ResponseHandler calls mark, then onSuccess or onError with
 * the extras map, then onFinish. The request also holds an error handler and a progress listener,
 * and ResponseHandler reads that listener while the body is read.
 */
package com.lib.net.request;

import com.lib.net.callback.IErrorHandler;
import com.lib.net.callback.IProgress;
import com.lib.net.error.BusinessError;

import java.util.Map;

/*请求的封装
 */

public interface Request<T> {

    Request getOriginalRequest();

    void mark(boolean isCanceled);

    void onStart();

    void onFinish();

    void onError(com.lib.net.error.Error error, Map<String, String> extras);

    void onBusiError(BusinessError error, Map<String, String> extras);

    void onSuccess(T data, Map<String, String> extras);

    void onDataReady(T data, Map<String, String> extras);

    IErrorHandler getIErrorHandler();

    void setIErrorHandler(IErrorHandler mIErrorHandler);

    IProgress getIProgress();

    void setIProgress(IProgress mIProgress);
}
