/*
 * Reads a consult-taking record's type and preConsultId from the JSON payload; both come back as
 * text, or as null when absent.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

/**
 * 接诊记录：recordType 1 为助理接诊，其他为医生接诊。
 */
@MessageTag(value = "MsgRecord", flag = 1)
public class MsgRecordMessage extends JsonMessage {

	public MsgRecordMessage(byte[] data) {
		super(data);
	}

	public String getRecordType() {
		return str("recordType");
	}

	public String getPreConsultId() {
		return str("preConsultId");
	}
}
