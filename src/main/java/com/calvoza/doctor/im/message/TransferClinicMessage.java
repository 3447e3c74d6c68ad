/*
 * Carries a referral request both ways: obtain builds the JSON payload locally from three strings
 * and passes it through the same byte constructor that incoming messages use.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 转诊请求：content 为显示文字，extra 为 JSON（含 consultId），id 为问诊 id。
 */
@MessageTag(value = "TransferClinic", flag = 1)
public class TransferClinicMessage extends JsonMessage {

	public TransferClinicMessage(byte[] data) {
		super(data);
	}

	/**
	 * A null argument reads back as null; extra is stored as a string value, not as a nested JSON
	 * object.
	 */
	public static TransferClinicMessage obtain(String content, String extra, String id) {
		Map<String, String> map = new HashMap<>();
		map.put("content", content);
		map.put("extra", extra);
		map.put("id", id);
		return new TransferClinicMessage(new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8));
	}

	public String getContent() {
		return str("content");
	}
}
