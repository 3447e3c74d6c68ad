/*
 * Renders an inspection or lab order chat message in one of two styles and opens its detail web
 * page on tap. A source of "2" selects the doctor-issued style: white text, an order icon, and the
 * item list with its count and fee. Any other source selects the patient-purchase style with a
 * bold headline, an arrow and totals. An inspectType of "1" picks check-sheet wording and icon,
 * and any other value picks lab-test wording. bindView stores the view's Context in a field that
 * onItemClick later uses to navigate, so a bind must come before a click.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.config.WebUrlConfig;
import com.lib.utils.DataUtil;
import com.lib.utils.RxTextTool;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.InspectMessage;
import com.calvoza.doctor.manager.AppManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.List;

/**
 * 检验检查消息
 */
@ProviderTag(messageContent = InspectMessage.class, showPortrait = true)
public class InspectMessageProvider extends IContainerItemProvider.MessageProvider<InspectMessage> {
    /**
     * Set by each bindView call and read by onItemClick. It holds the Context of the most recently
     * bound view.
     */
    Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_inspect, group, false);

        ViewHolder holder = new ViewHolder();
        holder.iv = (ImageView) view.findViewById(R.id.iv);
        holder.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        holder.tv_inspectInfo = (TextView) view.findViewById(R.id.tv_inspectInfo);
        holder.tv_inspect_sub = (TextView) view.findViewById(R.id.tv_inspect_sub);
        holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_sub_title = (TextView) view.findViewById(R.id.tv_sub_title);
        holder.lay = (ConstraintLayout) view.findViewById(R.id.lay);
        holder.cc_bg = (ConstraintLayout) view.findViewById(R.id.cc_bg);

        view.setTag(holder);
        return view;
    }

    /**
     * source and inspectType must be non-null, because equals is called on them directly.
     */
    @Override
    public void bindView(View view, int position, InspectMessage content, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        context = view.getContext();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.lay.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        holder.lay.setLayoutParams(layoutParams);

        // 拼接检查项目
        String inspectInfoStr = "";
        List<String> inspectInfos = content.getInspectInfo();
        // Joins the items with commas and no trailing separator, so [A, B, C] becomes A,B,C. When
        // DataUtil.idNotNull rejects the list, the string stays empty.
        if (DataUtil.idNotNull(inspectInfos)) {
            for (int i = 0; i < inspectInfos.size(); i++) {
                if (i == inspectInfos.size() - 1) {//最后一个
                    inspectInfoStr += inspectInfos.get(i);
                } else {
                    inspectInfoStr += inspectInfos.get(i) + ",";
                }
            }
        }

        String source = content.getSource();
        String inspectType = content.getInspectType();//1为检查单 其他为检验单
        if (source.equals("2")) {//开单的样式
            // Each branch sets the visibility, colours and backgrounds of the views it shows,
            // because a reused view may arrive styled for the other source.
            holder.tv_title.setVisibility(View.INVISIBLE);
            holder.tv_sub_title.setVisibility(View.VISIBLE);
            holder.iv.setVisibility(View.VISIBLE);
            holder.iv_arrow.setBackgroundResource(R.drawable.ic_arrow_right_w);
            holder.iv_arrow.setVisibility(View.INVISIBLE);
            holder.tv_sub_title.setTextColor(context.getResources().getColor(R.color.app_color_white));

            holder.tv_inspectInfo.setTextColor(context.getResources().getColor(R.color.app_color_white));
            holder.tv_inspect_sub.setTextColor(context.getResources().getColor(R.color.app_color_white));
            holder.tv_amount.setTextColor(context.getResources().getColor(R.color.app_color_white));

            if (inspectType.equals("1")) {
                holder.iv.setBackgroundResource(R.drawable.ic_im_check_receipt);
                holder.tv_sub_title.setText("开检查单");
            } else {
                holder.iv.setBackgroundResource(R.drawable.ic_im_check_receipt2);
                holder.tv_sub_title.setText("开检验单");
            }

            holder.tv_inspectInfo.setText("检查项目：" + inspectInfoStr);
            // For example, 3 items costing 120 show (共3项) and 检查费用：120元.
            holder.tv_inspect_sub.setText("(共" + content.getItemCount() + "项)");
            holder.tv_amount.setText("检查费用：" + content.getTotalAmount() + "元");

            holder.cc_bg.setBackgroundResource(R.drawable.bg_card_send);
        } else {//患者选购的样式
            holder.cc_bg.setBackgroundResource(R.drawable.bg_card_received);
            holder.iv.setVisibility(View.INVISIBLE);
            holder.tv_sub_title.setVisibility(View.INVISIBLE);
            holder.tv_title.setVisibility(View.VISIBLE);

            holder.tv_inspectInfo.setTextColor(context.getResources().getColor(R.color.app_text_color));
            holder.tv_amount.setTextColor(context.getResources().getColor(R.color.app_text_color));
            holder.tv_inspect_sub.setTextColor(context.getResources().getColor(R.color.app_text_color));
            // Cleared because a reused view may still hold the count text from the doctor-issued
            // style.
            holder.tv_inspect_sub.setText("");
            if (inspectType.equals("1")) {
                // RxTextTool builds the headline from the fixed prefix followed by the item word,
                // set in bold and in the app text colour.
                RxTextTool.getBuilder("患者在便民服务选购了")
                        .append("检查项")
                        .setForegroundColor(context.getResources().getColor(R.color.app_text_color))
                        .setBold()
                        .into(holder.tv_title);
            } else {
                RxTextTool.getBuilder("患者在便民服务选购了")
                        .append("检验项")
                        .setForegroundColor(context.getResources().getColor(R.color.app_text_color))
                        .setBold()
                        .into(holder.tv_title);
            }

            holder.iv_arrow.setVisibility(View.VISIBLE);
            holder.iv_arrow.setBackgroundResource(R.drawable.ic_arrow);
            holder.tv_inspectInfo.setText("合计项目：" + content.getItemCount() + "个");
            // For example, 3 items totalling 120 show 合计项目：3个 and 合计总价：¥120.
            holder.tv_amount.setText("合计总价：¥" + content.getTotalAmount());
        }
    }

    /**
     * Converts the whole message to JSON with fastjson and passes that text as the params query
     * value of the inspection list URL, with the page title 检验检查详情. Navigation uses the Context
     * saved by the last bindView.
     */
    @Override
    public void onItemClick(View view, int i, InspectMessage inspectMessage, UIMessage uiMessage) {
        JSONObject params = (JSONObject) JSON.toJSON(inspectMessage);
        AppManager.getInstance().goWeb(context, WebUrlConfig.INSPECT_LIST + "?params=" + params.toJSONString(), "检验检查详情");
    }

    @Override
    public Spannable getContentSummary(InspectMessage customMessage) {
        return null;
    }

    /**
     * Uses the same split as bindView. Source 2 with type 1 gives [开检查单], source 2 with any other
     * type gives [开检验单], and any other source gives the bracketed patient-purchase sentence. Both
     * fields must be non-null.
     */
    @Override
    public Spannable getContentSummary(Context context, InspectMessage customMessage) {
        String inspectType = customMessage.getInspectType();
        String source = customMessage.getSource();
        if (source.equals("2")) {//开单的样式
            if (inspectType.equals("1")) {
                source = "开检查单";
            } else {
                source = "开检验单";
            }
        } else {
            if (inspectType.equals("1")) {
                source = "患者在便民服务选购了检查项";
            } else {
                source = "患者在便民服务选购了检验项";
            }
        }
        return new SpannableString("[" + source + "]");
    }

    /**
     * Holds the views looked up once in newView.
     */
    private class ViewHolder {
        ImageView iv, iv_arrow;
        TextView tv_inspectInfo, tv_inspect_sub, tv_amount, tv_title, tv_sub_title;
        ConstraintLayout lay, cc_bg;
    }
}
