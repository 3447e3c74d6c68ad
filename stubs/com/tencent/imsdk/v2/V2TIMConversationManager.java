// Stand-in for the IM SDK (V2TIM API), which can't be had here: the served SDK needs Android-only native code.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps each user's chats in memory, the most recently active last.
 */
public class V2TIMConversationManager {
    private final Map<String, LinkedHashMap<String, V2TIMConversation>> chatsByUser = new HashMap<>();
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    private long totalUnread;

    /**
     * The logged-in user's chats, the most recently active first.
     */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        // Calls back at once on the calling thread with every chat in one list, where the SDK
        // answers asynchronously and hands out the list in pages.
        List<V2TIMConversation> list = new ArrayList<>(chats().values());
        Collections.reverse(list);
        callback.onSuccess(list);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    LinkedHashMap<String, V2TIMConversation> chats() {
        return chatsByUser.computeIfAbsent(V2TIMManager.getInstance().getLoginUser(), user -> new LinkedHashMap<>());
    }

    /**
     * The chat with userID, made the most recently active (created if new).
     */
    V2TIMConversation touch(String userID) {
        V2TIMConversation conversation = chats().remove(userID);
        if (conversation == null) {
            conversation = new V2TIMConversation(userID);
        }
        chats().put(userID, conversation);
        return conversation;
    }

    /**
     * Tells the listeners of the changed chat, then of the new total of unread messages when it changed.
     */
    void changed(V2TIMConversation conversation) {
        for (V2TIMConversationListener listener : listeners) {
            listener.onConversationChanged(Collections.singletonList(conversation));
        }
        long total = 0;
        for (V2TIMConversation chat : chats().values()) {
            total += chat.unreadCount;
        }
        if (total != totalUnread) {
            totalUnread = total;
            for (V2TIMConversationListener listener : listeners) {
                listener.onTotalUnreadMessageCountChanged(total);
            }
        }
    }
}
