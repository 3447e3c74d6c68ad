/*
 * Base for the custom IM messages here: the constructor parses the UTF-8 bytes into one
 * JSONObject, and subclass getters read it through str and list. encode and writeToParcel write
 * that same object back out as UTF-8 JSON bytes.
 */
package com.calvoza.doctor.im.message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom message whose body is the JSON object it was received as; subclasses read their fields from it.
 */
abstract class JsonMessage extends MessageContent {
	final JSONObject json;

	JsonMessage(byte[] data) {
		JSONObject parsed;
		try {
			parsed = new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (JSONException e) {
			// A malformed payload is logged and replaced by an empty object, so the message is
			// still built and every getter returns null.
			RLog.e("CustomeMessage", "JSONException " + e.getMessage());
			parsed = new JSONObject();
		}
		json = parsed;
	}

	/** The value as text (objects and arrays as their JSON), or null when absent or JSON null. */
	String str(String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	/** The JSON array as a list of the given type, or null when absent. */
	<T> List<T> list(String key, Class<T> type) {
		JSONArray array = json.optJSONArray(key);
		// Gson builds a List of the given type from the array's text; an empty array gives an
		// empty list.
		return array == null ? null : new Gson().fromJson(array.toString(), TypeToken.getParameterized(List.class, type).getType());
	}

	@Override
	public byte[] encode() {
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(encode());
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
