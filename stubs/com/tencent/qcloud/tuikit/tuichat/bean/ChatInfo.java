// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/**
 * The one-to-one chat a chat screen shows: the other user's id, name and avatar.
 */
public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private String faceUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
