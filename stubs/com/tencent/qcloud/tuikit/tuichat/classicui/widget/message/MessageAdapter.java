// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list; each message bean is shown by its registered holder, other beans as plain text.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final List<Class<? extends MessageContentHolder>> viewTypes = new ArrayList<>();

    public void add(TUIMessageBean message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MessageContentHolder> holderClass = TUIChatService.getMessageHolderClass(messages.get(position).getClass());
        if (holderClass == null) {
            holderClass = TextMessageHolder.class;
        }
        if (!viewTypes.contains(holderClass)) {
            viewTypes.add(holderClass);
        }
        return viewTypes.indexOf(holderClass);
    }

    @Override
    public MessageContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false);
        try {
            return viewTypes.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(MessageContentHolder holder, int position) {
        holder.layoutViews(messages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
