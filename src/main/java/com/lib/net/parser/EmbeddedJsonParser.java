/*
 * A JsonParser for nested data: each key in turn selects a field of the current JSON object, and
 * the innermost value is converted with Gson.
 */
package com.lib.net.parser;

import com.google.gson.Gson;
import com.lib.net.error.ErrorTypes;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EmbeddedJsonParser extends JsonParser {

    private String[] keys;

    public EmbeddedJsonParser(String... keys) {
        this.keys = keys;
    }

    @Override
    protected Object parseData(String data, Type type) throws ParseException {
        if (keys == null) {
            return super.parseData(data, type);
        }
        String originData = data;
        try {
            // E.g. keys ("a","b") on {"a":{"b":{"x":1}}} leave {"x":1}; getString accepts nested
            // objects and string-encoded JSON alike, while an empty key list sends the whole data
            // to Gson.
            for (int i = 0; i < keys.length; i++) {
                JSONObject jsonObject = new JSONObject(originData);
                originData = jsonObject.getString(keys[i]);
            }
            return new Gson().fromJson(originData, type);
        } catch (JSONException e) {
            throw new ParseException(
                    new com.lib.net.error.Error(ErrorTypes.PARSE_FAILED, "failed to convert data:" + originData + " to json"));
        }
    }

}
