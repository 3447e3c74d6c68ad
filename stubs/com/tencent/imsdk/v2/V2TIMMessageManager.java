// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends and receives one-to-one messages in memory; callbacks run at once on the calling thread.
 */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /**
     * Sends message from the logged-in user to receiver; fails with 6014 when no one is logged in.
     */
    public String sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        return sendMessage(message, receiver, null, callback);
    }

    /**
     * Sends to the user receiver, or to the group groupID when that is not null (the group's chat is
     * kept under its id); fails with 6014 when no one is logged in.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
            return null;
        }
        message.sender = loginUser;
        message.userID = groupID != null ? groupID : receiver;
        message.self = true;
        // The message only goes into the sender's own chat; no other user's chat or listener gets
        // it, unlike the SDK, which delivers it through its server.
        V2TIMConversation conversation = V2TIMManager.getConversationManager().touch(message.userID);
        conversation.groupID = groupID;
        conversation.messages.add(message);
        callback.onSuccess(message);
        V2TIMManager.getConversationManager().changed(conversation);
        return message.getMsgID();
    }

    /**
     * Not in the SDK: the way in for messages from other users (the stand-in has no server). The
     * logged-in user receives message as sent by senderID, whose nickname is senderNickName; the chat's
     * unread count goes up and the advanced message listeners get it.
     */
    public void receiveC2CMessage(V2TIMMessage message, String senderID, String senderNickName) {
        message.sender = senderID;
        message.userID = senderID;
        message.nickName = senderNickName;
        V2TIMConversation conversation = V2TIMManager.getConversationManager().touch(senderID);
        conversation.nickName = senderNickName;
        conversation.messages.add(message);
        conversation.unreadCount++;
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(message);
        }
        V2TIMManager.getConversationManager().changed(conversation);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Clears the unread count of the chat with userID; callback may be null.
     */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMManager.getConversationManager().chats().get(userID);
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            V2TIMManager.getConversationManager().changed(conversation);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * All messages of the chat with userID (or of the group with that id), oldest first.
     */
    public void getC2CHistoryMessageList(String userID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMConversation conversation = V2TIMManager.getConversationManager().chats().get(userID);
        callback.onSuccess(conversation == null ? new ArrayList<>() : new ArrayList<>(conversation.messages));
    }
}
