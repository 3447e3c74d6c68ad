/*
 * The two request methods that RequestParams can set.
 */
package com.lib.net.request;

public enum HttpMethod {
    GET, POST
}
