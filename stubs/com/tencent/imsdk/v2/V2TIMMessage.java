// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

import java.util.UUID;

/**
 * A one-to-one message; made by V2TIMMessageManager.createTextMessage / createCustomMessage.
 */
public class V2TIMMessage {
    private final String msgID = UUID.randomUUID().toString();
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private String cloudCustomData;
    String sender;
    String userID;
    String nickName;
    boolean self;

    V2TIMMessage(V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.textElem = textElem;
        this.customElem = customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /**
     * The other user of the chat: the receiver of a sent message, the sender of a received one.
     */
    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * Null for a custom message.
     */
    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /**
     * Null for a text message.
     */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
