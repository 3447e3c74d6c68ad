/*
 * Renders an online-reservation message as a card whose width is 70% of the screen width. The card
 * shows an optional consultation type, the reservation date and the fee. newView caches the card's
 * views in a ViewHolder stored as the view tag, and bindView fills them in on each bind. The
 * conversation-list summary is always the fixed label from the second getContentSummary.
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

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.OnlineReserveMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = OnlineReserveMessage.class, showProgress = false, showPortrait = true,centerInHorizontal = false)
public class OnlineReserveMessageProvider extends IContainerItemProvider.MessageProvider<OnlineReserveMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_online_reserve, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.tv_consult_type = view.findViewById(R.id.tv_consult_type);
        holder.tv_time = view.findViewById(R.id.tv_time);
        holder.tv_pay_amount = view.findViewById(R.id.tv_pay_amount);
        holder.lay = view.findViewById(R.id.lay);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, OnlineReserveMessage pokeMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        Context context = view.getContext();
        // The cast assumes that lay sits inside a FrameLayout. The width is recomputed on every
        // bind; for example, a 1080-pixel screen gives (int)(1080 × 0.7) = 756 pixels.
        FrameLayout.LayoutParams layoutParams =  (FrameLayout.LayoutParams)holder.lay.getLayoutParams();
        int screenWidth2 = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        layoutParams.width = screenWidth2;
        holder.lay.setLayoutParams(layoutParams);

        // Visibility is set in both branches because a reused row may still carry the state from
        // an earlier message.
        if (!TextUtils.isEmpty(pokeMessage.getType())) {
            holder.tv_consult_type.setVisibility(View.VISIBLE);
            holder.tv_consult_type.setText("问诊类型：" + pokeMessage.getType());
        } else {
            holder.tv_consult_type.setVisibility(View.GONE);
        }
        // The reservation time and the amount are concatenated as they are. Java string
        // concatenation turns a null value into the text "null".
        holder.tv_time.setText("预约日期：" + pokeMessage.getReserveTime());
        holder.tv_pay_amount.setText("费用：" + pokeMessage.getPayAmount() + "元");
    }

    @Override
    public void onItemClick(View view, int position, OnlineReserveMessage pokeMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(OnlineReserveMessage pokeMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, OnlineReserveMessage pokeMessage) {
        return new SpannableString("[线上预约]");
    }

    /**
     * Caches the three text rows and the card container found in newView.
     */
    private class ViewHolder {
        TextView tv_consult_type, tv_time, tv_pay_amount;
        ConstraintLayout lay;
    }
}
