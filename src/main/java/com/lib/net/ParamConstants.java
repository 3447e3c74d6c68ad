/*
 * Holds the string keys and values stored in a request's extras map, plus checks that read them.
 * DATA_SOURCE_KEY records where a result came from, and each isX check compares its value with one
 * marker, so a missing key gives false.
 */
package com.lib.net;

import java.util.Map;

public class ParamConstants {




    /*--------------------extra 标志位开始-------------*/

    /**
     * 缓存的 extra字段
     */
    public static final String CACHE_EXTRA_KEY = "ParamExtraConstants.cache_extra";

    /**
     * 请求的路径
     */
    public static final String CACHE_URL_KEY = "ParamExtraConstants.url";

    /*--------------------extra 标志位结束-------------*/


    public static final String DATA_SOURCE_KEY = "ParamExtraConstants.data_source";
    public static final String DATA_SOURCE_SERVER = "ParamExtraConstants.server";
    public static final String DATA_SOURCE_MEMORY_CACHE = "ParamExtraConstants.memory_cache";
    public static final String DATA_SOURCE_DISK_CACHE = "ParamExtraConstants.disk_cache";
    public static final String DATA_SOURCE_KEY_COPY = "ParamExtraConstants.data_source_copy";
    /**
     * Flags in extras are stored as this exact string rather than as a boolean.
     */
    public static final String TRUE = "true";
    public static final String NO_TICKET = "ParamExtraConstants.NO_TICKET";
    public static final String NO_REPEAT = "ParamExtraConstants.no_repeat";
    public static final String DISABLE_INTERCEPT = "ParamExtraConstants.DISABLE_INTERCEPT";


    /**
     * The map must be non-null. An absent key returns false, because the constant's equals(null)
     * is false.
     */
    public static boolean isFromServer(Map<String,String> extra){//isNetwork
        return DATA_SOURCE_SERVER.equals(extra.get(DATA_SOURCE_KEY));
    }

    public static boolean isDiskCache(Map<String,String> extra){
        return DATA_SOURCE_DISK_CACHE.equals(extra.get(DATA_SOURCE_KEY));
    }

    public static boolean isMemoryCache(Map<String,String> extra){
        return DATA_SOURCE_MEMORY_CACHE.equals(extra.get(DATA_SOURCE_KEY));
    }

    /**
     * Only the exact string "true" counts, which is what HttpParam.disableIntercept writes; "TRUE"
     * or a missing key gives false.
     */
    public static boolean isDisableIntercept(Map<String, String> extraData) {
        String disabled = extraData.get(DISABLE_INTERCEPT);
        return TRUE.equals(disabled);
    }
}
