/*
 * Replaces the row layout of RongIM's ConversationListAdapter with a custom one while keeping
 * RongIM's per-type content providers. newView inflates the row and stores a ViewHolder as its
 * tag. bindView reads that tag back, so it relies on views created by newView. Rows get a
 * background for pinned conversations, a type-specific default portrait and an unread marker.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvoza.doctor.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

public class MyConversationListAdapter extends ConversationListAdapter {
    Context mContext;
    LayoutInflater mInflater;

    public MyConversationListAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public long getItemId(int position) {
        UIConversation fs = getItem(position);
        return fs == null ? 0 : fs.hashCode();
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View result = mInflater.inflate(R.layout.rc_item_conversation_my, group, false);
        ViewHolder holder = new ViewHolder();

        holder.layout = findViewById(result, R.id.rc_item_conversation);
        holder.leftImageView = (AsyncImageView)findViewById(result, R.id.rc_left);
        holder.contentView = (ProviderContainerView)findViewById(result, R.id.rc_content);
        holder.unReadMsgCountIcon = (ImageView)findViewById(result, R.id.rc_unread_message_icon);

        result.setTag(holder);

        return result;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        MyConversationListAdapter.ViewHolder holder = (MyConversationListAdapter.ViewHolder)v.getTag();
        // The provider is chosen by conversation type name. The container inflates the provider's
        // view, and the provider fills in the message content.
        IContainerItemProvider provider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
        View view = holder.contentView.inflate(provider);
        provider.bindView(view, position, data);

        if(data.isTop()) {
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.rc_conversation_top_bg));
        } else {
            holder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.rc_text_color_primary_inverse));
        }

        RongContext.getInstance().getConversationProviderTag(data.getConversationType().getName());
        int defaultId;
        // Group and discussion conversations get their own placeholder portraits. Every other type
        // uses the single-user one, which is also shown when the icon URL is null.
        if(data.getConversationType() == Conversation.ConversationType.GROUP) {
            defaultId = R.drawable.rc_default_group_portrait;
        } else if(data.getConversationType() == Conversation.ConversationType.DISCUSSION) {
            defaultId = R.drawable.rc_default_discussion_portrait;
        }  else {
            defaultId = R.drawable.rc_default_portrait;
        }

        if(data.getIconUrl() != null) {
            holder.leftImageView.setAvatar(data.getIconUrl().toString(), defaultId);
        } else {
            holder.leftImageView.setAvatar((String)null, defaultId);
        }

        // Visibility is set on both branches because recycled rows may still show the marker from
        // an earlier conversation. Counting reminders use the count background, and other reminder
        // types use the without-count drawable.
        if(data.getUnReadMessageCount() > 0) {
            holder.unReadMsgCountIcon.setVisibility(View.VISIBLE);
            if(data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                holder.unReadMsgCountIcon.setImageResource(R.drawable.rc_unread_count_bg);
            } else {
                holder.unReadMsgCountIcon.setImageResource(R.drawable.rc_unread_remind_without_count);
            }
        } else {
            holder.unReadMsgCountIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Row view references cached on the row's tag by newView, so bindView avoids repeated lookups.
     */
    class ViewHolder {
        View layout;
        AsyncImageView leftImageView;
        ProviderContainerView contentView;
        ImageView unReadMsgCountIcon;
    }
}
