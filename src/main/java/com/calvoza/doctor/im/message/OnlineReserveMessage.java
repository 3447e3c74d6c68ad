/*
 * Reads an online booking from the JSON payload; payAmount is returned as text, so an amount sent
 * as 30.5 reads "30.5" and must be parsed before any arithmetic.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

/**
 * 线上预约：问诊类型、预约日期和费用。
 */
@MessageTag(value = "OnlineReserve", flag = 1)
public class OnlineReserveMessage extends JsonMessage {

	public OnlineReserveMessage(byte[] data) {
		super(data);
	}

	public String getType() {
		return str("type");
	}

	public String getReserveTime() {
		return str("reserveTime");
	}

	public String getPayAmount() {
		return str("payAmount");
	}
}
