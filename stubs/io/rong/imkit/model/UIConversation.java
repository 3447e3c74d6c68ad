// Stand-in for the RongCloud SDK (IMKit), which is not served: a conversation as shown in the conversation list.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

/**
 * Nothing sets these fields in this stub, so every getter gives null, false or 0.
 */
public class UIConversation {
    private Conversation.ConversationType conversationType;
    private boolean top;
    private Uri iconUrl;
    private int unReadMessageCount;
    private UnreadRemindType unReadType;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public boolean isTop() {
        return top;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public UnreadRemindType getUnReadType() {
        return unReadType;
    }

    public enum UnreadRemindType {
        REMIND_ONLY, REMIND_WITH_COUNTING
    }
}
