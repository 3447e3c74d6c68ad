/*
 * Serializes a parameter map into a query string of key=value pairs joined by &. Values whose text
 * is a JSON object or array are expanded recursively into bracketed key paths such as
 * key[sub][0]=value. The prefix list carries that path down through buildUrlFromMap and
 * buildUrlFromList, and getBaseParamString renders it.
 */
package com.lib.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a query string from sorted keys; JSON object and array values are
 * flattened into bracketed keys such as key[sub][0]=value.
 */
public class QueryBuilder {

    /**
     * Leaves values unencoded, the same as calling the two-argument form with encode false.
     */
    public static String buildQuery(Map<String, Object> params) {
        return buildQuery(params, false);
    }

    /**
     * Top-level keys are sorted in natural String order. Only values are URL-encoded when encode
     * is true; keys and bracket names never are.
     */
    public static String buildQuery(Map<String, Object> params, boolean encode) {
        StringBuilder queryBuilder = new StringBuilder();
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            Object rawValue = params.get(key);
            // A null entry produces no pair at all, not an empty key=.
            if (null == rawValue) {
                continue;
            }
            String value = rawValue.toString();
            if (null == value) {
                continue;
            }

            try {
                // Text that starts with { and ends with } is parsed as a JSON object, and text
                // wrapped in [ and ] as an array. Text that only looks like JSON fails to parse
                // and lands in the catch below.
                if (value.startsWith("{") && value.endsWith("}")) {
                    JSONObject jsonObject = new JSONObject(value);
                    // An empty object or array emits nothing for its key, and the & is added only
                    // when something already comes before it.
                    if (jsonObject.length() == 0) continue;
                    if (queryBuilder.length() > 0) queryBuilder.append('&');
                    // The prefix list holds the path of names from the top-level key down. Nested
                    // calls copy it before appending, so sibling branches never share entries.
                    List<String> prefix = new ArrayList<String>();
                    prefix.add(key);
                    queryBuilder.append(buildUrlFromMap(prefix, jsonObject, encode));
                } else if (value.startsWith("[") && value.endsWith("]")) {
                    JSONArray jsonArray = new JSONArray(value);
                    if (jsonArray.length() == 0) continue;
                    if (queryBuilder.length() > 0) queryBuilder.append('&');
                    List<String> prefix = new ArrayList<String>();
                    prefix.add(key);
                    queryBuilder.append(buildUrlFromList(prefix, jsonArray, encode));
                } else {
                    if (queryBuilder.length() > 0) queryBuilder.append('&');
                    queryBuilder.append(encodeParam(key));
                    queryBuilder.append("=");
                    queryBuilder.append(encodeParam(value, encode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return queryBuilder.toString();
    }

    /**
     * Emits one pair per leaf member and recurses into members whose text is itself an object or
     * array. Member order follows the JSONObject key iterator and is not sorted.
     */
    private static String buildUrlFromMap(List<String> prefix, JSONObject jsonObject, boolean encode) throws JSONException {
        StringBuilder queryBuilder = new StringBuilder();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each member is read as a string, so nested containers are parsed again from their
            // text form.
            String value = jsonObject.getString(key);
            if (null == value) continue;
            if (value.startsWith("{") && value.endsWith("}")) {
                JSONObject jo = new JSONObject(value);
                if (jo.length() == 0) continue;
                if (queryBuilder.length() > 0) queryBuilder.append('&');
                List<String> newNode = new ArrayList<String>(prefix);
                newNode.add(key);
                queryBuilder.append(buildUrlFromMap(newNode, new JSONObject(value), encode));
            } else if (value.startsWith("[") && value.endsWith("]")) {
                JSONArray ja = new JSONArray(value);
                if (ja.length() == 0) continue;
                if (queryBuilder.length() > 0) queryBuilder.append('&');
                List<String> newNode = new ArrayList<String>(prefix);
                newNode.add(key);
                queryBuilder.append(buildUrlFromList(newNode, ja, encode));
            } else {
                if (queryBuilder.length() > 0) queryBuilder.append('&');
                // For a leaf, with prefix [a, x] and key y, this appends a[x][y]=value.
                queryBuilder.append(getBaseParamString(prefix) + "[" + key + "]" + "=" + encodeParam(value, encode));
            }
        }
        return queryBuilder.toString();
    }

    /**
     * Works the same way as buildUrlFromMap, but the bracket segment is the element index: the
     * third element under prefix [a] becomes a[2]=value.
     */
    private static String buildUrlFromList(List<String> prefix, JSONArray jsonArray, boolean encode) throws JSONException {
        StringBuilder queryBuilder = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            String value = jsonArray.getString(i);
            if (null == value) continue;
            if (value.startsWith("{") && value.endsWith("}")) {
                JSONObject jo = new JSONObject(value);
                if (jo.length() == 0) continue;
                if (queryBuilder.length() > 0) queryBuilder.append('&');
                List<String> newNode = new ArrayList<String>(prefix);
                newNode.add(String.valueOf(i));
                queryBuilder.append(buildUrlFromMap(newNode, jo, encode));
            } else if (value.startsWith("[") && value.endsWith("]")) {
                JSONArray ja = new JSONArray(value);
                if (ja.length() == 0) continue;
                if (queryBuilder.length() > 0) queryBuilder.append('&');
                List<String> newNode = new ArrayList<String>(prefix);
                newNode.add(String.valueOf(i));
                queryBuilder.append(buildUrlFromList(newNode, ja, encode));
            } else {
                if (queryBuilder.length() > 0) queryBuilder.append('&');
                queryBuilder.append(getBaseParamString(prefix) + "[" + i + "]" + "=" + encodeParam(value, encode));
            }
        }
        return queryBuilder.toString();
    }

    /**
     * The first node stays bare and later nodes are bracketed, so [a, x, 1] renders as a[x][1]; an
     * empty list gives an empty string.
     */
    private static String getBaseParamString(List<String> prefix) {
        StringBuilder baseParamStringBuilder = new StringBuilder();
        for (int i = 0; i < prefix.size(); i++) {
            String prefixNode = prefix.get(i);
            if (i == 0) {
                baseParamStringBuilder.append(prefixNode);
            } else {
                baseParamStringBuilder.append("[");
                baseParamStringBuilder.append(prefixNode);
                baseParamStringBuilder.append("]");
            }
        }
        return baseParamStringBuilder.toString();
    }


    private static String encodeParam(Object value) {
        return encodeParam(value, false);
    }

    /**
     * With encode false the value only goes through String.valueOf, so null becomes the text null.
     * With encode true it is UTF-8 URL-encoded, and spaces become +.
     */
    private static String encodeParam(Object value, boolean encode) {
        if (encode) {
            try {
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Falls back to the single-argument overload if UTF-8 is reported unsupported.
                return URLEncoder.encode(String.valueOf(value));
            }
        }
        return String.valueOf(value);
    }

}
