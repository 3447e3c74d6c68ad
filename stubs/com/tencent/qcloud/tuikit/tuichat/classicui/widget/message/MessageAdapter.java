// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ApplyDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.AppraiseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.CustomNotificationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.DoctorInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InquiryMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectFormMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.MsgRecordMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.MyImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.OnlineReserveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.RecommendDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ReexamineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.SelectAddressMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TxtMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.ApplyDrugMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.AppraiseMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.CustomNotificationHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.DoctorInfoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InquiryMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InspectFormMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InspectMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.MsgRecordMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.MyImageMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.OnlineReserveMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.RecommendDrugMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.ReexamineMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.SelectAddressMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultTipMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomTxtMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat's message list; each message bean is shown by its holder, other beans as plain text.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
    /**
     * The app's custom message holders, as its customised chat module registered them.
     */
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> holderMap = new HashMap<>();

    static {
        holderMap.put(ConsultTipMessageBean.class, ConsultTipMessageHolder.class);
        holderMap.put(TxtMessageBean.class, CustomTxtMessageHolder.class);
        holderMap.put(ApplyDrugMessageBean.class, ApplyDrugMessageHolder.class);
        holderMap.put(AppraiseMessageBean.class, AppraiseMessageHolder.class);
        holderMap.put(CustomNotificationBean.class, CustomNotificationHolder.class);
        holderMap.put(DoctorInfoMessageBean.class, DoctorInfoMessageHolder.class);
        holderMap.put(InquiryMessageBean.class, InquiryMessageHolder.class);
        holderMap.put(InspectFormMessageBean.class, InspectFormMessageHolder.class);
        holderMap.put(InspectMessageBean.class, InspectMessageHolder.class);
        holderMap.put(MsgRecordMessageBean.class, MsgRecordMessageHolder.class);
        holderMap.put(MyImageMessageBean.class, MyImageMessageHolder.class);
        holderMap.put(OnlineReserveMessageBean.class, OnlineReserveMessageHolder.class);
        holderMap.put(RecommendDrugMessageBean.class, RecommendDrugMessageHolder.class);
        holderMap.put(ReexamineMessageBean.class, ReexamineMessageHolder.class);
        holderMap.put(SelectAddressMessageBean.class, SelectAddressMessageHolder.class);
    }

    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final List<Class<? extends MessageContentHolder>> viewTypes = new ArrayList<>();

    public void add(TUIMessageBean message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MessageContentHolder> holderClass = holderMap.getOrDefault(messages.get(position).getClass(), TextMessageHolder.class);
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
