/*
 * One-method hook that decides from a response's extras and error whether to intercept it.
 */
package com.lib.net.response;

import java.util.Map;

public interface IResponseInterceptor {

    boolean shouldIntercept(Map<String, String> mExtras, com.lib.net.error.Error mError);
}
