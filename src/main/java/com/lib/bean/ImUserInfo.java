package com.lib.bean;

/**
 * The chat partner's user info (JSON of the "UPDATE_INFO_CALL" chat event).
 */
public class ImUserInfo {
    private String targetId;
    private String name;
    private String avatar;

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
