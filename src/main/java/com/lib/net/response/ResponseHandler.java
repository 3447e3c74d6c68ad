/*
 * OkHttp callback that turns one call's result into calls on a Request. A network failure or a
 * non-success status becomes an error from ErrorFactory. A success has its body wrapped in a
 * progress stream and parsed by the given parser, and the result is passed on as data. Both paths
 * mark cancellation, pass the extras map, and end with onFinish.
 */
package com.lib.net.response;

import com.lib.net.error.ErrorFactory;
import com.lib.net.parser.ParseException;
import com.lib.net.parser.Parser;
import com.lib.net.request.Request;
import com.lib.net.util.DelegateStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseHandler implements Callback {
    private Parser mParser;
    private Request<Object> mRequest;
    private Map<String, String> mExtras;
    private int tag;
    /**
     * Set just before dispatchError, which reads it.
     */
    private com.lib.net.error.Error mError;

    public ResponseHandler(Parser parser, Request<Object> request, Map<String, String> extras, int tag) {
        this.mParser = parser;
        this.mRequest = request;
        this.mExtras = extras;
        this.tag = tag;
    }

    //response interceptor
    private static IResponseInterceptor sResponseInterceptor;

    /**
     * One static slot for all handlers, so a later registration replaces the earlier one.
     */
    public static void registerResponseInterceptor(IResponseInterceptor responseInterceptor) {
        ResponseHandler.sResponseInterceptor = responseInterceptor;
    }

    public static IResponseInterceptor getResponseInterceptor() {
        return sResponseInterceptor;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        mError = ErrorFactory.getError(e);
        dispatchError(call);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            try {
                // This can be -1 when the length is unknown; DelegateStream then gives back the
                // raw stream and reports no progress.
                long contentLength = response.body().contentLength();
                InputStream stream = DelegateStream.
                        getStream(mRequest.getIProgress(), response.body().byteStream(), contentLength, null);
                // Only a ParseException from here becomes an error callback.
                Object data = mParser.parse(stream, mExtras, contentLength);
                dispatch(call, data);
            } catch (ParseException e) {
                e.printStackTrace();
                mError = e.getError();
                dispatchError(call);
            }
        } else {
            // For a failed status the body is closed, then the status code is mapped to an error.
            response.close();
            mError = ErrorFactory.getError(response.code());
            dispatchError(call);
        }
    }

    void dispatch(Call call, Object data) {
        mRequest.mark(call.isCanceled());
        // Writes into the extras map in place, so the entry is still there after this call
        // returns.
        mExtras.put("ParamExtraConstants.data_source", "ParamExtraConstants.server");
        mRequest.onSuccess(data, mExtras);
        mRequest.onFinish();
    }

    void dispatchError(Call call) {
        // Cancellation is recorded before onError and onFinish, so those callbacks can see it.
        mRequest.mark(call.isCanceled());
        mError.setTag(tag);
        mError.setExtras(mExtras);
        mRequest.onError(mError, mExtras);
        mRequest.onFinish();
    }
}
