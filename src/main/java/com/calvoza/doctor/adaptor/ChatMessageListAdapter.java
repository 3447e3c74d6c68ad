/*
 * Binds RongIM conversations to rows of a RecyclerView, showing name, portrait, latest message
 * text and time for private and group chats. Names and portraits come from the local RongIM user
 * and group cache. When a lookup fails, the row is filled from a server request, and the result is
 * also written back into that cache. Tapping a row clears its unread count and opens a private or
 * group chat. The constructor attaches a vertical layout manager and the adapter to the given
 * RecyclerView itself.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.UrlConfig;
import com.lib.image.ImageLoader;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.ImBaseGroupBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.BeanCoverUtils;
import com.calvoza.doctor.util.ImHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Map;

public class ChatMessageListAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    public ChatMessageListAdapter(List<Conversation> data, RecyclerView recyclerView, Context context) {
        super(R.layout.item_conversation_recent, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation data) {
        // Position is looked up from the item itself, and the divider line is shown only on the
        // row at position 0.
        int position = getItemPosition(data);
        View line = helper.getView(R.id.line);
        QMUIRadiusImageView head = helper.getView(R.id.rc_left);
        TextView name = helper.getView(R.id.tv_name);
        TextView content = helper.getView(R.id.tv_content);
        TextView time = helper.getView(R.id.tv_time);

        content.setText(BeanCoverUtils.getConversationMsg(data.getLatestMessage()));

        if (position == 0) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }

        // Starts empty and is set only after the cache lookup yields a name. A row whose user or
        // group is missing from the cache therefore opens its chat with an empty title.
        String targetName = "";
        String targetId = data.getTargetId();
        // When the cached user or group is absent, getName or getPortraitUri throws. On that path
        // the time text is set in the catch block.
        try {
            // Conversations of any other type set none of name, portrait or time here.
            if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                UserInfo targetInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                targetName = targetInfo.getName();
                // If the name is cached but the portrait URI is null, toString throws after
                // targetName is set. The chat title then keeps the name while the row is
                // refetched.
                ImageLoader.getInstance().displayImage(head, targetInfo.getPortraitUri().toString(), R.drawable.rc_default_portrait);
                name.setText(targetName);
                time.setText(RongDateUtils.getConversationFormatDate(data.getReceivedTime(), getContext()));
            } else if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                targetName = groupInfo.getName();
                ImageLoader.getInstance().displayImage(head, groupInfo.getPortraitUri().toString(), R.drawable.rc_default_group_portrait);
                name.setText(targetName);
                time.setText(RongDateUtils.getConversationFormatDate(data.getReceivedTime(), getContext()));
            }
        } catch (Exception e) {
            // Local cache missing: fetch the info from the server instead
            time.setText(RongDateUtils.getConversationFormatDate(data.getReceivedTime(), getContext()));
            if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                // The true flag makes the user fetch rebind the whole list once the cache is
                // updated. The group fetch only updates the views passed in.
                getUpdateInfo(targetId, head, name, true);
            } else if (data.getConversationType().equals(Conversation.ConversationType.GROUP)) {
                getUpdateGroupInfo(targetId, head, name);
            }
        }

        // Copied to an effectively final local so the click listener can capture it.
        String finalTargetName = targetName;
        helper.getView(R.id.rc_item_conversation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    CommonUtil.clearUnread(targetId);
                    RongIM.getInstance().startPrivateChat(getContext(), targetId, finalTargetName);
                } else if (data.getConversationType() == Conversation.ConversationType.GROUP) {
                    CommonUtil.clearUnread(targetId);
                    ImHelper.getInstance().startGroupChat(getContext(), targetId, finalTargetName);
                }
            }
        });
    }

    /**
     * Posts a JSON request with targetRcId to the user-info endpoint. On success it builds a
     * UserInfo whose extra is "-1" for a user-to-user contact and "0" otherwise. It stores that
     * with refreshUserInfoCache so later binds find it locally, and writes the name and portrait
     * into the given views. Any exception in the callback, such as from a null response, is
     * swallowed and leaves the views as they were.
     */
    private void getUpdateInfo(String targetId, QMUIRadiusImageView imageView, TextView nickName, boolean isRfData) {
        HttpParam httpParam = new HttpParam(UrlConfig.USERINFO).param("targetRcId", targetId).json(true).post();
        HttpTask.with(this).param(httpParam).netHandle(new SimpleNetHandler()).request(new SimpleCallback<ImUserInfo>() {
            @Override
            public void onSuccess(ImUserInfo data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                try {
                    UserInfo userInfo = new UserInfo(targetId, data.getName(), Uri.parse(data.getAvatar()));
                    if (data.isUserToUser()) {
                        userInfo.setExtra("-1");
                    } else {
                        userInfo.setExtra("0");
                    }
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                    ImageLoader.getInstance().displayImage(imageView, userInfo.getPortraitUri().toString(), R.drawable.rc_default_portrait);
                    nickName.setText(userInfo.getName());
                    if (isRfData) {
                        // Rebinds every row, and convert now reads this user from the refreshed
                        // cache.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Same flow for groups against the base IM info endpoint. A null response is ignored;
     * otherwise the Group is cached with refreshGroupInfoCache and shown in the given views,
     * without rebinding the list.
     */
    private void getUpdateGroupInfo(String targetId, QMUIRadiusImageView imageView, TextView nickName) {
        HttpParam httpHospital = new HttpParam(UrlConfig.BASEIMINFO).param("targetRcId", targetId).json(true).post();
        HttpTask.with(this).param(httpHospital).netHandle(new SimpleNetHandler()).request(new SimpleCallback<ImBaseGroupBean>() {
            @Override
            public void onSuccess(ImBaseGroupBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                if (data == null) return;
                try {
                    Group group = new Group(targetId, data.getGroupName(), Uri.parse(data.getGroupAvatar()));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                    ImageLoader.getInstance().displayImage(imageView, group.getPortraitUri().toString(), R.drawable.rc_default_group_portrait);
                    nickName.setText(group.getName());
                } catch (Exception e) {

                }
            }
        });
    }
}
