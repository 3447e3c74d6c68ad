/*
 * Reads a patient's follow-up visit request from the JSON payload. Each getter reads one key and
 * returns null when it is absent, so callers of the liver, kidney, pregnancy and allergy getters
 * must handle null.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * 复诊：患者的复诊申请（病情、图片，复诊开方时带肝肾功能、备孕、过敏史）。
 */
@MessageTag(value = "Reexamine", flag = 1)
public class ReexamineMessage extends JsonMessage {

	public ReexamineMessage(byte[] data) {
		super(data);
	}

	public String getName() {
		return str("name");
	}

	public String getGender() {
		return str("gender");
	}

	public String getAge() {
		return str("age");
	}

	public String getDisease() {
		return str("disease");
	}

	public String getTypeName() {
		return str("typeName");
	}

	public String getContent() {
		return str("content");
	}

	/**
	 * Null unless images holds a JSON array.
	 */
	public List<String> getImages() {
		return list("images", String.class);
	}

	public String getLiverFunctionStatus() {
		return str("liverFunctionStatus");
	}

	public String getRenalFunctionStatus() {
		return str("renalFunctionStatus");
	}

	public String getPregnancyStatus() {
		return str("pregnancyStatus");
	}

	public String getAllergyFunctionStatus() {
		return str("allergyFunctionStatus");
	}

	public String getAllergyHistory() {
		return str("allergyHistory");
	}
}
