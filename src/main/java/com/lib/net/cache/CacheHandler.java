/*
 * Per-URL cache contract: query answers a request from stored data, and insert stores a response.
 */
package com.lib.net.cache;

import com.lib.net.request.Params;
import com.lib.net.request.Request;

import java.util.Map;

public interface CacheHandler<T> {
    void query(Params params, Request<T> callback);

    void insert(T response, Map<String, String> extras, boolean isDiff);
}
