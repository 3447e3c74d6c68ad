/*
 * Exposes a patient's drug application carried as a JSON IM message. The base class parses the
 * bytes once, and each getter reads one key, returning null when the key is absent or the payload
 * did not parse.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * 申请用药：患者的用药申请（病情、图片、肝肾功能、备孕、过敏史）。
 */
@MessageTag(value = "ApplyDrug", flag = 1)
public class ApplyDrugMessage extends JsonMessage {

	public ApplyDrugMessage(byte[] data) {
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

	public String getDiseaseName() {
		return str("diseaseName");
	}

	public String getContent() {
		return str("content");
	}

	/**
	 * Null unless images holds a JSON array; an empty array [] gives an empty list.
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
