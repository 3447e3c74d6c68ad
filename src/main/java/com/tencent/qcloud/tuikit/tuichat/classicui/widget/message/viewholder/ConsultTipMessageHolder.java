/*
 * Shows a ConsultTipMessageBean's content as plain text inside the shared
 * txt_custom_message_layout. getVariableLayout hands that layout to MessageContentHolder.
 * layoutVariableViews then fills the text view found in the constructor and takes its color from
 * the current theme, choosing the attribute by whether the current user sent the message.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ConsultTipMessageHolder extends MessageContentHolder {
    public static final String TAG = "ConsultTipMessageHolder";

    private TextView textView;

    public ConsultTipMessageHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.test_custom_message_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.txt_custom_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        /**
         * 自定义布局(txt_custom_message_layout)。根据 {@link
         * ConsultTipMessageBean} 的内容进行展示
         */
        String businessID = "";
        if (msg instanceof ConsultTipMessageBean) {
            ConsultTipMessageBean data = (ConsultTipMessageBean) msg;
            businessID = data.getContent();
        }

        // Each branch sets a color, so a reused row never keeps the other side's color; the
        // attribute is resolved against the view's context, so the active theme decides the actual
        // value.
        if (!msg.isSelf()) {
            textView.setTextColor(
                    textView.getResources()
                            .getColor(
                                    TUIThemeManager.getAttrResId(
                                            textView.getContext(), R.attr.chat_other_custom_msg_text_color)));
        } else {
            textView.setTextColor(
                    textView.getResources()
                            .getColor(
                                    TUIThemeManager.getAttrResId(
                                            textView.getContext(), R.attr.chat_self_custom_msg_text_color)));
        }

        textView.setText(businessID);
        msgContentFrame.setClickable(true);
        /**
         * 点击事件
         */
        msgContentFrame.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
    }
}
