/*
 * Renders a consultation-record chat message as a card 70% of the screen wide. The card shows a
 * title naming who handled the consultation and a fixed 点击查看 prompt. A recordType of "1" means an
 * assistant record, and any other value means a doctor record. Tapping the card opens the
 * chat-record web page for the message's preConsultId, and the conversation list shows the
 * matching bracketed label.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.MsgRecordMessage;
import com.calvoza.doctor.manager.AppManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 消息-接诊记录
 * <p>
 * 展示点击查看，点击跳转到接诊记录页面
 */
@ProviderTag(messageContent = MsgRecordMessage.class, showPortrait = true, showProgress = false, centerInHorizontal = false)
public class MsgRecordMessageProvider extends IContainerItemProvider.MessageProvider<MsgRecordMessage> {

    /**
     * Inflates the card without attaching it and caches its title, subtitle and container in a
     * ViewHolder stored as the tag.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_record, group, false);

        ViewHolder holder = new ViewHolder();
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_sub_title = (TextView) view.findViewById(R.id.tv_sub_title);
        holder.lay = (ConstraintLayout) view.findViewById(R.id.lay);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, final MsgRecordMessage content, UIMessage message) {
        final Context context = view.getContext();
        ViewHolder holder = (ViewHolder) view.getTag();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.lay.getLayoutParams();
        // On a 1080-pixel screen, 0.7 times the width gives a 756-pixel card. The cast assumes the
        // parent supplies FrameLayout params.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        holder.lay.setLayoutParams(layoutParams);

        // When recordType is null or empty, the title is not touched on this bind.
        if (!TextUtils.isEmpty(content.getRecordType())) {//记录类型: 1 助理接诊 其他 医生接诊
            if (content.getRecordType().equals("1")) {
                holder.tv_title.setText("助理接诊记录");
            } else {
                holder.tv_title.setText("医生接诊记录");
            }
        }

        holder.tv_sub_title.setText("点击查看");
    }

    @Override
    public void onItemClick(View view, int position, final MsgRecordMessage content, UIMessage message) {
        // When CommonUtil.onClick() returns true, the tap is dropped and no page opens.
        if (CommonUtil.onClick()) return;

        String preConsultId = content.getPreConsultId();
        // The preConsultId is appended directly to the chat-record base URL.
        AppManager.getInstance().goWeb(view.getContext(), WebUrlConfig.CHAT_RECORD + preConsultId);
    }

    @Override
    public Spannable getContentSummary(MsgRecordMessage customMessage) {
        return null;
    }

    /**
     * Calling equals on the literal "1" tolerates a null recordType, which falls through to the
     * doctor label. bindView, by contrast, leaves the title unchanged for null or empty values.
     */
    @Override
    public Spannable getContentSummary(Context context, MsgRecordMessage customMessage) {
        if ("1".equals(customMessage.getRecordType())) {//记录类型 1:助理接诊 其他:医生接诊
            return new SpannableString("[助理接诊记录]");
        } else {
            return new SpannableString("[医生接诊记录]");
        }
    }

    /**
     * Holds the views looked up once in newView.
     */
    private class ViewHolder {
        TextView tv_title, tv_sub_title;
        ConstraintLayout lay;
    }
}
