/*
 * Reads a three-party consult request from the JSON payload; amount and startTime come back as
 * text, exactly as the payload renders them, or as null when absent.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

/**
 * 三方会诊诉求：费用、会诊医生和开始时间。
 */
@MessageTag(value = "TripartiteSend", flag = 1)
public class TripartiteSendMessage extends JsonMessage {

	public TripartiteSendMessage(byte[] data) {
		super(data);
	}

	public String getAmount() {
		return str("amount");
	}

	public String getDoctorNames() {
		return str("doctorNames");
	}

	public String getContent() {
		return str("content");
	}

	public String getStartTime() {
		return str("startTime");
	}
}
