/*
 * Turns a Params description into an OkHttp request and enqueues it on the wrapped NetworkClient.
 * A ResponseHandler built from the params' parser, extras and tag receives the outcome. GET
 * requests carry their parameters in the URL. POST requests carry a JSON body, a url-encoded form,
 * or a multipart form whose files are wrapped for progress reporting. Every request is stamped
 * with the params' tag, which cancel and contain later match against running and queued calls.
 */
package com.lib.net;

import com.lib.net.callback.IProgress;
import com.lib.net.request.HttpMethod;
import com.lib.net.request.Params;
import com.lib.net.request.Request;
import com.lib.net.response.ResponseHandler;
import com.lib.net.util.ProgressRequestBody;
import com.lib.net.util.UrlFormatter;
import com.lib.utils.GsonUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataSource {
    private NetworkClient mClient;

    public DataSource(NetworkClient client){
        this.mClient = client;
    }

    /**
     * Only GET and POST reach the network. Any other method is reported straight to
     * request.onError with code -1 and the call's extras. A null client makes every call throw
     * before anything is built.
     */
    public void request(Params param, Request request){
        if(mClient == null){
            throw new RuntimeException("DataSource is not ready");
        }
        ResponseHandler handler = new ResponseHandler(param.parser(), request,param.extras(),param.tag());
        if(param.method() == HttpMethod.GET ){
            okhttp3.Request okRequest = getBuilder(param).url(
                    UrlFormatter.appendParams(param.url(),param.params())
            ).build();
            mClient.newCall(okRequest).enqueue(handler);
        } else if(param.method() == HttpMethod.POST){
            // The json flag alone picks the JSON body. When it is false, getFormBody chooses
            // between url-encoded and multipart by whether any files were added.
            RequestBody body = param.json() ? getJsonBody(param.params()) : getFormBody(param.params(),param.files(),request.getIProgress());
            okhttp3.Request okRequest = getBuilder(param).url(param.url()).post(body).build();
            mClient.newCall(okRequest).enqueue(handler);
        }else{
            request.onError(new com.lib.net.error.Error(-1,"unknown url:" + param.method()),param.extras());
        }
    }

    /**
     * Headers whose value is null are skipped, so only non-null pairs are sent. The tag is set
     * whether or not headers exist, which is what lets cancel and contain find this call later.
     */
    private okhttp3.Request.Builder getBuilder(Params param) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        if(param.headers() != null){
            Headers.Builder headBuilder = new Headers.Builder();
            for(Map.Entry<String,String> entry : param.headers().entrySet()){
                if(entry.getValue() == null) continue;
                headBuilder.add(entry.getKey(),entry.getValue());
            }
            builder.headers(headBuilder.build());
        }
        builder.tag(param.tag());

        return builder;
    }


    /**
     * The files map must be non-null; an empty one yields a url-encoded body from QueryBuilder.
     * Otherwise every non-null param becomes a text part through toString. Every file becomes an
     * octet-stream part named by its file name. Each file is wrapped in a ProgressRequestBody that
     * shares the one IProgress but carries its own path, so progress can be told apart per file.
     */
    private RequestBody getFormBody(Map<String,Object> params,Map<String,File> files,IProgress iProgress){
        if(files.isEmpty()){
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), QueryBuilder.buildQuery(params,true));
        }else{
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            for(Map.Entry<String,Object> entry : params.entrySet()){
                if(entry.getKey() == null || entry.getValue() == null) continue;
                builder.addFormDataPart(entry.getKey(),entry.getValue().toString());
            }

            for(Map.Entry<String,File> entry : files.entrySet()){
                File file = entry.getValue();
                String contentType = "application/octet-stream";
                builder.addFormDataPart(entry.getKey(),file.getName(),new ProgressRequestBody(
                        RequestBody.create(MediaType.parse(contentType),file),iProgress,file.getPath()
                ));
            }
            return builder.build();
        }
    }

    private RequestBody getJsonBody(Map<String,Object> params){
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJsonString(params));
    }


    /**
     * Both cancel and contain delegate to the client's tag scan. Unlike request, they do not check
     * whether the client is null.
     */
    public void cancel(Object tag){
       mClient.cancel(tag);
    }

    public boolean contain(Object tag) {
        return mClient.contain(tag);
    }
}
