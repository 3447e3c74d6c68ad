/*
 * Gives the "CYVideo" tag a class; the payload is kept as parsed JSON and has no getters.
 */
package com.calvoza.doctor.im.message;

import io.rong.imlib.MessageTag;

/**
 * 视频问诊的信令消息，聊天中不显示。
 */
@MessageTag(value = "CYVideo", flag = 1)
public class CYVideoMessage extends JsonMessage {

	public CYVideoMessage(byte[] data) {
		super(data);
	}
}
