/*
 * Reads a service rating from its JSON payload; level comes back as text, so a level sent as the
 * number 5 reads as "5".
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

import java.util.List;

/**
 * 服务评价：评价等级、内容和标签。
 */
@MessageTag(value = "Appraise", flag = 1)
public class AppraiseMessage extends JsonMessage {

	public AppraiseMessage(byte[] data) {
		super(data);
	}

	public String getLevel() {
		return str("level");
	}

	public String getContent() {
		return str("content");
	}

	public List<String> getTags() {
		return list("tags", String.class);
	}
}
