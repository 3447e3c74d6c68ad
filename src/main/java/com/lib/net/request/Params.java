/*
 * Read-only contract for one request's settings: the target url, payload, extra, header and file
 * maps, the method, the response parser, a tag, and the repeat, cache and cancel flags.
 */
package com.lib.net.request;

import com.lib.net.cache.CacheMode;
import com.lib.net.parser.Parser;

import java.io.File;
import java.util.Map;

/**
 * 网络请求参数的定义
 */

public interface Params {

    String url();

    Map<String, String> extras();

    Map<String, Object> params();

    boolean json();

    Map<String, String> headers();

    Map<String, File> files();

    HttpMethod method();

    Parser parser();

    int tag();

    boolean noRepeat();

    // 设置缓存模式
    CacheMode cacheMode();

    /**
     * 设置是否自动检测相同的请求，如果相同，自动取消前面的请求
     */
    boolean autoCancel();
}
