/*
 * Reads a check or lab-test order summary from the JSON payload. Every value comes back as a
 * string, including source and inspectType, so compare them with "2" or "1", not with numbers.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * 检验检查：source 2 为医生开单，其他为患者在便民服务选购；inspectType 1 为检查，其他为检验。
 */
@MessageTag(value = "Inspect", flag = 1)
public class InspectMessage extends JsonMessage {

	public InspectMessage(byte[] data) {
		super(data);
	}

	public String getSource() {
		return str("source");
	}

	public String getInspectType() {
		return str("inspectType");
	}

	public List<String> getInspectInfo() {
		return list("inspectInfo", String.class);
	}

	public String getItemCount() {
		return str("itemCount");
	}

	public String getTotalAmount() {
		return str("totalAmount");
	}
}
