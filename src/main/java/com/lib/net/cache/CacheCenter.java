/*
 * Keeps a process-wide registry of cache handlers keyed by exact request URL. Callers ask it
 * whether a URL has a cache and pass cache queries to that URL's handler.
 */
package com.lib.net.cache;

import android.util.ArrayMap;

import androidx.core.util.Pools;

import com.lib.net.request.Params;
import com.lib.net.request.Request;
import com.lib.utils.Logger;

import java.util.Set;

public class CacheCenter {
    private static final ArrayMap<String, CacheHandler> sCacheHandler = new ArrayMap<>();
    private static Pools.Pool<Set<String>> mSetPools = new Pools.SimplePool<Set<String>>(100);

    public static void load(Params params, Request request) {
        // With no handler registered for the URL, the request receives no callback here, only an
        // error log.
        if (getCacheHandler(params.url()) != null) {
            getCacheHandler(params.url()).query(params, request);
        } else {
            Logger.e("not register cacheHandler, but request cache! url:" + params.url());
        }
    }

    public static boolean isCacheEnabled(String url) {
        return getCacheHandler(url) != null;
    }

    public static CacheHandler getCacheHandler(String url) {
        return sCacheHandler.get(url);
    }

    /**
     * A second registration for the same URL replaces the first.
     */
    public static void registerCacheHandler(String url, CacheHandler handler) {
        sCacheHandler.put(url, handler);
    }

    public static void unregisterCacheHandler(String url) {
        sCacheHandler.remove(url);
    }


}
