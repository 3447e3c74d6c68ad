// Stand-in for TUIKit (TUIConversation), which can't be had here.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's chats, the most recent first, each with its last message and unread count;
 * a tap opens the chat (one-to-one or group).
 */
public class TUIConversationFragment extends Fragment {
    private final List<V2TIMConversation> conversations = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            V2TIMConversation conversation = conversations.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.conversation_title)).setText(conversation.getShowName());
            ((TextView) view.findViewById(R.id.conversation_last_msg)).setText(conversation.getLastMessage() == null
                    ? "" : ChatMessageParser.parseMessage(conversation.getLastMessage()).onGetDisplayString());
            TextView unread = view.findViewById(R.id.conversation_unread);
            unread.setText(String.valueOf(conversation.getUnreadCount()));
            unread.setVisibility(conversation.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("chatId", conversation.getUserID());
                bundle.putString("chatName", conversation.getShowName());
                TUICore.startActivity(conversation.getGroupID() != null ? "TUIGroupChatActivity" : "TUIC2CChatActivity", bundle);
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    };
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            load();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        load();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }

    private void load() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                conversations.clear();
                conversations.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
