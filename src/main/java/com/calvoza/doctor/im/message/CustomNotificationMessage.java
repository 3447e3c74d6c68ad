/*
 * Reads a centred notification's text and its extra data from the JSON payload.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

/**
 * 居中显示的通知；patternMessageList 是要高亮的文字（JSON 数组），extra 是 JSON 对象（reportId 等）。
 */
@MessageTag(value = "CustomizeInfoNtf", flag = 1)
public class CustomNotificationMessage extends JsonMessage {

	public CustomNotificationMessage(byte[] data) {
		super(data);
	}

	public String getMessage() {
		return str("message");
	}

	/**
	 * If the key holds a real JSON array, its JSON text comes back, so ["a","b"] is returned as
	 * that one string.
	 */
	public String getPatternMessageList() {
		return str("patternMessageList");
	}

	public String getExtra() {
		return str("extra");
	}
}
