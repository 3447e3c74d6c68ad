/*
 * Builds request URLs. getUrl joins a relative path to a base, and appendParams adds query pairs
 * from a map or a JSONObject. Values are URL-encoded as UTF-8 and keys are added raw. getBuilder
 * picks the separator, each pair ends with '&', and the last character is then cut off.
 * formatParams only forwards to appendParams.
 */
package com.lib.net.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlFormatter {
    private static final String UTF_8 = "utf-8";

    public static String appendParams(String baseUrl, Map<String, Object> params) {
        if (params != null && params.size() != 0) {
            StringBuilder builder = getBuilder(baseUrl);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    builder.append(entry.getKey()).append("=");
                    builder.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue().toString(), UTF_8));
                    builder.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Removes the '&' left after the last pair.
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
            return builder.toString();
        } else {
            return baseUrl;
        }
    }

    public static String appendParams(String baseUrl, JSONObject params) {
        if (params != null && params.length() != 0) {
            StringBuilder build = getBuilder(baseUrl);
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String value = params.getString(key);
                    build.append(key);
                    build.append("=");
                    build.append(value == null ? "" : URLEncoder.encode(value, UTF_8));
                    build.append("&");
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Same trim as the map version; keys come in the JSONObject's iteration order.
            build = new StringBuilder(build.substring(0, build.length() - 1));
            return build.toString();
        } else {
            return baseUrl;
        }
    }

    public static String getUrl(String baseUrl, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        return baseUrl + File.separator + url;
    }

    public static String formatParams(String baseUrl, Map<String, Object> params) {
        return appendParams(baseUrl, params);
    }

    public static String formatParams(String baseUrl, JSONObject params) {
        return appendParams(baseUrl, params);
    }

    private static StringBuilder getBuilder(String url) {
        StringBuilder build;
        if (url.endsWith("?")) {
            build = new StringBuilder(url);
        } else if (url.endsWith("&")) {
            build = new StringBuilder(url);
        } else if (url.contains("?")) {
            build = new StringBuilder(url + "&");
        } else {
            build = new StringBuilder(url + "?");
        }
        return build;
    }
}
