/*
 * Runs one request. with(host) binds a task to a lifecycle owner, param sets what to send, and
 * request fires it. A single static DataSource, built at class load with default NetworkClient
 * settings, serves every task, so tags, duplicate checks and cancellation are shared by all tasks.
 * Each request is wrapped in a UICallback and a LifecycleRequest registered against the host. The
 * cache mode then decides whether it goes to the server, to CacheCenter, or to both.
 */
package com.lib.net;

import com.lib.lifecycle.LifecycleRegistry;
import com.lib.net.cache.CacheCenter;
import com.lib.net.cache.CacheMode;
import com.lib.net.callback.IErrorHandler;
import com.lib.net.callback.INetHandler;
import com.lib.net.callback.IProgress;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.callback.UICallback;
import com.lib.net.lifecycle.LifecycleRequest;
import com.lib.net.parser.JsonParser;
import com.lib.net.parser.Parser;
import com.lib.net.request.Params;
import com.lib.net.request.Request;
import com.lib.net.util.TokenHelper;

public class HttpTask {

    private Params params;
    private static DataSource dataSource;
    private Object host;
    static {
        NetworkClient networkClient = new NetworkClient.Builder().build();
        dataSource = new DataSource(networkClient);
    }

    /**
     * Only one listener is held; each register call replaces the previous one. It sees the params
     * before the duplicate check, so dropped requests are still reported to it.
     */
    private static BeforeRequestListener sListener;
    private IProgress iProgress;
    private IErrorHandler iErrorHandler;

    private HttpTask(Object host) {
        this.host = host;
    }

    public static HttpTask with(Object host) {
        return new HttpTask(host);
    }

    public static void cancel(int tag) {
        dataSource.cancel(tag);
    }

    /**
     * 监听请求
     *
     * @param sListener
     */
    public static void registerBeforeRequestListener(BeforeRequestListener sListener) {
        HttpTask.sListener = sListener;
    }

    public HttpTask param(HttpParam param) {
        return param(param.getParams());
    }

    public HttpTask param(Params param) {
        this.params = param;
        return this;
    }

    public HttpTask progress(IProgress iProgress) {
        this.iProgress = iProgress;
        return this;
    }

    public HttpTask errorHandle(IErrorHandler errorHandler) {
        this.iErrorHandler = errorHandler;
        return this;
    }

    /**
     * An INetHandler fills both the progress slot and the error slot, replacing any earlier
     * progress or errorHandle setting.
     */
    public HttpTask netHandle(INetHandler netHandler) {
        this.iProgress = netHandler;
        this.iErrorHandler = netHandler;
        return this;
    }



    /**
     * param must be called first, since every step reads params. The duplicate check runs before
     * autoCancel, so a noRepeat request with a live call under the same tag is dropped rather than
     * replacing that call. The task's progress and error handlers only fill slots the request left
     * empty.
     */
    public <T> void request(Request<T> request) {
        if (sListener != null) {
            sListener.beforeRequest(params);
        }
        if (checkNoRepeat()) return;
        //Request 不存在时，默认实现一个空的
        if (request == null) {
            request = new SimpleCallback<T>() {
            };
        }
        if (request.getIProgress() == null) {
            request.setIProgress(iProgress);
        }
        if (request.getIErrorHandler() == null) {
            request.setIErrorHandler(iErrorHandler);
        }
        /**
         * 当tag 不为0且开启autoCancel时,取消之前相同tag的请求
         */
        if (params.tag() != 0 && params.autoCancel()) {
            HttpTask.cancel(params.tag());
        }

        // The type is inferred before wrapping, so TokenHelper reads the caller's request class
        // and not UICallback.
        checkType(params.parser(), request);
        UICallback uiCallback = new UICallback(request);
        LifecycleRequest lifecycleRequest = new LifecycleRequest(host, uiCallback);
        LifecycleRegistry.register(host, lifecycleRequest);
        if (params.cacheMode() == CacheMode.OnlyServer) {// 只请求服务器
            dataSource.request(params, lifecycleRequest);
        } else if (params.cacheMode() == CacheMode.OnlyCache) {// 只请求本地缓存
            CacheCenter.load(params, lifecycleRequest);
        } else {// 先 请求本地缓存，再请求服务端
            // In the combined mode, the cache load and the server call both feed the same
            // lifecycleRequest.
            CacheCenter.load(params, lifecycleRequest);
            dataSource.request(params, lifecycleRequest);
        }
    }

    /**
     * A true result means the request is skipped. That needs noRepeat set, a nonzero tag, and a
     * running or queued call with that tag in the shared client. The int tag is boxed to Integer
     * both here and when it was stored, so equals compares the values.
     */
    private boolean checkNoRepeat() {
        if (!params.noRepeat()) return false;
        int tag = params.tag();
        if (tag == 0) return false;
        return dataSource.contain(tag);
    }


    /**
     * 尝试去检测类型
     * 如果没有设置type,从 request 的泛型推断,否则使用 HttpBean
     *
     * @param parser
     * @param request
     */
    private void checkType(Parser parser, Request request) {
        // Only a JsonParser without a type is touched. The HttpBean fallback applies only to a
        // null request, which request() never passes because it substitutes a SimpleCallback
        // first.
        if (parser instanceof JsonParser) {
            JsonParser jsonParser = (JsonParser) parser;
            if (!jsonParser.isTypeSet()) {
                if (request != null) {
                    jsonParser.setType(TokenHelper.getType(request.getClass()));
                } else {
                    jsonParser.setType(HttpBean.class);
                }
            }
        }

    }


    public interface BeforeRequestListener {
        void beforeRequest(Params params);
    }
}
