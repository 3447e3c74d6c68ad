/*
 * Binds an online reservation message to a card showing the consultation type, reservation date
 * and fee. layoutVariableViews clears the bubble styling, then writes each field into its view.
 * The type row is hidden when the message has no type, and the other rows are always shown.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.OnlineReserveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.OnlineReserveMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;

public class OnlineReserveMessageHolder extends MessageContentHolder {
    public static final String TAG = "OnlineReserveMessageHolder";

    TextView tvConsultType;
    TextView tvTime;
    TextView tvPayAmount;
    ConstraintLayout lay;

    public OnlineReserveMessageHolder(View itemView) {
        super(itemView);

        tvConsultType = itemView.findViewById(R.id.tv_consult_type);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvPayAmount = itemView.findViewById(R.id.tv_pay_amount);
        lay = itemView.findViewById(R.id.lay);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_online_reserve;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        // Background and padding are cleared before binding so only the reservation layout's own
        // styling shows.
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof OnlineReserveMessageBean) {
            OnlineReserveMessage message = ((OnlineReserveMessageBean) msg).message;
            // GONE removes the row from the layout entirely, so the date and fee rows move up when
            // there is no type. VISIBLE is set again in the other branch because the view keeps
            // the state from a previous binding.
            if (!TextUtils.isEmpty(message.getType())) {
                tvConsultType.setText("问诊类型：" + message.getType());
                tvConsultType.setVisibility(View.VISIBLE);
            } else {
                tvConsultType.setVisibility(View.GONE);
            }

            // A null reservation time is concatenated as the text "null".
            tvTime.setText("预约日期：" + message.getReserveTime());
            // The amount is wrapped between a label and a unit, e.g. payAmount 50 shows "费用：50元".
            tvPayAmount.setText("费用：" + message.getPayAmount() + "元");
        }
    }
}
