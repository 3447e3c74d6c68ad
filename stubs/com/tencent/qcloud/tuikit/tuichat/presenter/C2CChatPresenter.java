// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.List;

/**
 * Fills a chat's message list from the IM SDK, keeps it read while open and sends messages; a
 * group chat (ChatInfo.TYPE_GROUP) sends to its group.
 */
public class C2CChatPresenter {
    private static final String TAG = "C2CChatPresenter";

    /**
     * Typing status is not shown by this stand-in.
     */
    public interface TypingListener {
    }

    private ChatInfo chatInfo;
    private MessageAdapter adapter;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getUserID().equals(chatInfo.getId())) {
                adapter.add(ChatMessageParser.parseMessage(msg));
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
            }
        }
    };

    public void setMessageAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows the chat's messages and marks them read; new ones are added until exitChat.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage message : messages) {
                    adapter.add(ChatMessageParser.parseMessage(message));
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "history: " + code + " " + desc);
            }
        });
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /**
     * The listener is dropped, so no typing status ever reaches it; TUIKit's presenter keeps it
     * and notifies it when the peer starts or stops typing.
     */
    public void setTypingListener(TypingListener typingListener) {
    }

    public void sendMessage(TUIMessageBean message) {
        boolean group = chatInfo.getType() == ChatInfo.TYPE_GROUP;
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), group ? null : chatInfo.getId(), group ? chatInfo.getId() : null, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                adapter.add(message);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "send: " + code + " " + desc);
            }
        });
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }
}
