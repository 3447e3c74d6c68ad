// Stand-in for the RongCloud SDK (IMLib), which is not served: a conversation as the app reads it.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    private String targetId;
    private ConversationType conversationType;
    private MessageContent latestMessage;
    private long receivedTime;

    /**
     * Nothing sets these fields here, so every getter gives null or 0.
     */
    public String getTargetId() {
        return targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM;

        /** Lower-case name, as used in conversation URIs ("private", "group"...). */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
