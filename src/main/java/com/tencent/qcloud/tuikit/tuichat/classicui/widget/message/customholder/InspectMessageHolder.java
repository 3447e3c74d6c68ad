/*
 * Renders an inspection or lab-order chat message as a card and opens a detail web page when the
 * card is tapped. layoutVariableViews clears the shared bubble styling, then hands the
 * InspectMessage to loadMessage. loadMessage joins the item names and picks one of two card styles
 * from the message source. It then fills the text views, and each bind overwrites the visibility,
 * colours and text that an earlier bind set. The click listener set in layoutVariableViews
 * captures the bound message, so a tap always opens the page for the message shown.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.RxTextTool;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.InspectMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.util.AppManager;

import java.util.List;

public class InspectMessageHolder extends MessageContentHolder {
    public static final String TAG = "InspectMessageHolder";

    ImageView iv;
    ImageView iv_arrow;
    TextView tv_inspectInfo;
    TextView tv_inspect_sub;
    TextView tv_amount;
    TextView tv_title;
    TextView tv_sub_title;
    ConstraintLayout lay;
    ConstraintLayout cc_bg;

    public InspectMessageHolder(View itemView) {
        super(itemView);

        iv = itemView.findViewById(R.id.iv);
        iv_arrow = itemView.findViewById(R.id.iv_arrow);
        tv_inspectInfo = itemView.findViewById(R.id.tv_inspectInfo);
        tv_inspect_sub = itemView.findViewById(R.id.tv_inspect_sub);
        tv_amount = itemView.findViewById(R.id.tv_amount);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
        lay = itemView.findViewById(R.id.lay);
        cc_bg = itemView.findViewById(R.id.cc_bg);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_inspect;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The bubble background and padding are cleared so the card layout's own background
        // (cc_bg) is the only frame drawn.
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);

        if (msg instanceof InspectMessageBean) {
            InspectMessage message = ((InspectMessageBean) msg).message;
            loadMessage(message);

            // A new listener is set on every bind and replaces the previous one, so the lambda's
            // captured message always matches the current binding.
            lay.setOnClickListener(v -> {
                // fastjson converts the message bean into a JSONObject, and its JSON text becomes
                // the params query value of the inspect list URL.
                JSONObject jsonObject = (JSONObject) JSON.toJSON(message);

                AppManager.getInstance().goWeb(itemView.getContext(), WebUrlConfig.INSPECT_LIST + "?params=" + jsonObject.toJSONString(), "检验检查详情");
            });
        }
    }

    private void loadMessage(InspectMessage message) {
        Context context = itemView.getContext();
        // Concatenating with "" turns a null source into the four-letter text "null", so the check
        // receives a string, never null.
        if (CommonUtil.isNullString(message.getSource() + "")) {
            return;
        }
        List<String> inspect = message.getInspectInfo();
        String inspectInfo = "";
        // Joins the items with commas and no trailing separator, e.g. ["A","B","C"] gives "A,B,C"
        // and ["A"] gives "A". If the check fails, inspectInfo stays "".
        if (DataUtil.idNotNull(inspect)) {
            for (int i = 0; i < inspect.size(); i++) {
                if (i == inspect.size() - 1) {
                    inspectInfo += inspect.get(i);
                } else {
                    inspectInfo += inspect.get(i) + ",";
                }
            }
        }
        String source = message.getSource() + "";
        String inspectType = message.getInspectType() + "";
        // Source "2" gets the white-text style on bg_card_send, and any other value, including
        // "null", gets the dark-text style on bg_card_received. Both branches set every view whose
        // state they depend on.
        if (source.equals("2")) {
            // INVISIBLE rather than GONE keeps the title's space in the layout, so the card does
            // not reflow between the two styles.
            tv_title.setVisibility(View.INVISIBLE);
            tv_sub_title.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            iv_arrow.setBackgroundResource(R.drawable.ic_arrow_right_w);
            iv_arrow.setVisibility(View.INVISIBLE);
            tv_sub_title.setTextColor(context.getResources().getColor(R.color.app_color_white));
            tv_inspectInfo.setTextColor(context.getResources().getColor(R.color.app_color_white));
            tv_inspect_sub.setTextColor(context.getResources().getColor(R.color.app_color_white));
            tv_amount.setTextColor(context.getResources().getColor(R.color.app_color_white));
            // Only inspectType "1" selects the first icon and label. Every other value, including
            // "null" from a null type, selects the second.
            if (inspectType.equals("1")) {
                iv.setBackgroundResource(R.drawable.ic_im_check_receipt);
                tv_sub_title.setText("开检查单");
            } else {
                iv.setBackgroundResource(R.drawable.ic_im_check_receipt2);
                tv_sub_title.setText("开检验单");
            }

            tv_inspectInfo.setText("检查项目：" + inspectInfo);
            // The item count goes in brackets, e.g. itemCount 3 shows "(共3项)".
            tv_inspect_sub.setText("(共" + message.getItemCount() + "项)");
            tv_amount.setText("检查费用：" + message.getTotalAmount() + "元");
            cc_bg.setBackgroundResource(R.drawable.bg_card_send);
        } else {
            cc_bg.setBackgroundResource(R.drawable.bg_card_received);
            iv.setVisibility(View.INVISIBLE);
            tv_sub_title.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            tv_inspectInfo.setTextColor(context.getResources().getColor(R.color.app_text_color));

            tv_amount.setTextColor(context.getResources().getColor(R.color.app_text_color));
            tv_inspect_sub.setTextColor(context.getResources().getColor(R.color.app_text_color));
            // The other branch fills this view, so it is blanked here to avoid showing text left
            // from a previous binding.
            tv_inspect_sub.setText("");
            if (inspectType.equals("1")) {
                // RxTextTool appends the type word as a bold, coloured span after the plain prefix
                // and writes the result into tv_title.
                RxTextTool.getBuilder("患者在便民服务选购了").append("检查项").setForegroundColor(context.getResources().getColor(R.color.app_text_color)).setBold().into(tv_title);
            } else {
                RxTextTool.getBuilder("患者在便民服务选购了").append("检验项").setForegroundColor(context.getResources().getColor(R.color.app_text_color)).setBold().into(tv_title);
            }
            iv_arrow.setVisibility(View.VISIBLE);
            iv_arrow.setBackgroundResource(R.drawable.ic_arrow);
            tv_inspectInfo.setText("合计项目：" + message.getItemCount() + "个");
            // The total is prefixed with a yuan sign, e.g. totalAmount 25 shows "合计总价：¥25".
            tv_amount.setText("合计总价：¥" + message.getTotalAmount());
        }
    }
}
