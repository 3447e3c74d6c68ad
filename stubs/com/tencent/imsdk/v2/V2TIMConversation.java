// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat of the logged-in user: one-to-one with another user, or in a group.
 */
public class V2TIMConversation {
    private final String userID;
    String nickName;
    String groupID;
    int unreadCount;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Null for a one-to-one chat.
     */
    public String getGroupID() {
        return groupID;
    }

    /**
     * The other user's nickname or the group's name, or the id when none is known.
     */
    public String getShowName() {
        String name = groupID != null ? V2TIMManager.getGroupManager().names.get(groupID) : nickName;
        return name != null ? name : userID;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
