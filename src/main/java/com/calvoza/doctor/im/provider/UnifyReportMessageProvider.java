/*
 * Draws one card for UnifyReportMessage, whose subType "1" to "5" picks the icon, title, body
 * text, colors and tap target: prescription, doctor summary, outpatient record, self-check result
 * or hospital admission request. newView caches the card's views in a holder on the tag. bindView
 * sizes the card to 70% of the screen width and fills it according to subType, and
 * getContentSummary gives a matching one-line text. onItemClick opens a web page through
 * AppManager.goWeb for subTypes "1" to "3", reading consultId from the message's extra JSON.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.config.WebUrlConfig;
import com.lib.utils.RxTextTool;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.UnifyReportMessage;
import com.calvoza.doctor.im.model.DiseaseBean;
import com.calvoza.doctor.manager.AppManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.List;

/**
 * 自定义的消息模板
 */
@ProviderTag(messageContent = UnifyReportMessage.class,
        showPortrait = true,
        showProgress = false)
public class UnifyReportMessageProvider extends IContainerItemProvider.MessageProvider<UnifyReportMessage> {
    private String patientCaseId ="";
    /**
     * Card views are found once in newView and read back from the tag on each bind.
     */
    private class ViewHolder {
        TextView tv_name, tv_status, tv_content;
        ImageView iv, iv_arrow;
        ConstraintLayout lay;
    }

    @Override
    public Spannable getContentSummary(UnifyReportMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, UnifyReportMessage data) {
        String content = "";
        // Each subType gets its own summary; for example, subType "2" with time "10:30" gives
        // "医生总结(10:30)". An unrecognized subType yields an empty summary.
        switch (data.getSubType()) {
            case "1":
                content = "已为患者开具电子处方";
                break;
            case "2":
                content = "医生总结"+"(" + data.getTime() + ")";
                break;
            case "3":
                content = "门诊病历"+"(" + data.getTime() + ")";;
                break;
            case "4":
                content = "自检结果"+"(" + data.getTime() + ")";
                break;
            case "5":
                content = "您已为患者发起住院申请";
                break;
        }
        content = "" + content;
        return new SpannableString(content);
    }

    @Override
    public void bindView(View v, final int i, final UnifyReportMessage reMessage, UIMessage uiMessage) {
        ViewHolder vh = (ViewHolder) v.getTag();
        final Context context = v.getContext();
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) vh.lay.getLayoutParams();
        // Uses the same 70% width rule as the other cards, so a 1080-pixel screen gives a
        // 756-pixel card.
        llp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        vh.lay.setLayoutParams(llp);
        String dName = "";
        String name = "";
        switch (reMessage.getSubType()) {
            case "1":
                if (!TextUtils.isEmpty(reMessage.getContent())) dName = reMessage.getContent();
                // Null or empty content shows as "处方详情：" with nothing after it.
                vh.tv_content.setText("处方详情：" + dName);
                vh.iv.setBackgroundResource(R.drawable.ic_im_card_chufang);
                name = "已为患者开具电子处方";
                break;
            case "2":
                //医生总结
                vh.iv.setBackgroundResource(R.drawable.ic_im_card_zongjie);
                // Content is concatenated directly, so null content shows as "处理意见：null".
                vh.tv_content.setText("处理意见：" + reMessage.getContent());
                name = "医生总结"+"(" + reMessage.getTime() + ")";
                break;
            case "3":
                //门诊病历
                vh.iv.setBackgroundResource(R.drawable.ic_im_card_bingli);
                String dn="";
                if (!TextUtils.isEmpty(reMessage.getContent())) {
                    // Content that looks like a JSON array and mentions diseaseName is parsed into
                    // DiseaseBean items, and their names are joined with commas; two items named A
                    // and B give "A,B". Any other content is shown as it is.
                    if (reMessage.getContent().startsWith("[")&&reMessage.getContent().endsWith("]")&&reMessage.getContent().contains("diseaseName")){
                        List<DiseaseBean> parseArray = JSON.parseArray(reMessage.getContent(), DiseaseBean.class);
                        for (int j = 0; j < parseArray.size(); j++) {
                            // The last name gets no trailing comma.
                            if (j==parseArray.size()-1)
                                dn+=parseArray.get(j).getDiseaseName();
                            else
                                dn+=parseArray.get(j).getDiseaseName()+",";
                        }
                    }else{
                        dn=reMessage.getContent();
                    }
                }
                String startStr="初步诊断：";
                // Builds "初步诊断：" followed by the diagnosis text, with white color and bold set
                // after the diagnosis is appended.
                RxTextTool.getBuilder(startStr)
                          .append(dn)
                          .setForegroundColor(Color.parseColor("#ffffff"))
                          .setBold()
                          .into(vh.tv_content);
                name = "门诊病历"+"(" + reMessage.getTime() + ")";
                break;
            case "4":
                //自检报告/自检结果
                vh.iv.setBackgroundResource(R.drawable.ic_im_baogao_jieguo_w);
                vh.iv_arrow.setBackgroundResource(R.drawable.ic_arrow_white);
                // SubTypes "4" and "5" switch to the send-style background, with a white arrow and
                // white title and body text.
                vh.lay.setBackgroundResource(R.drawable.bg_card_send);
                vh.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_color_white));
                vh.tv_content.setTextColor(ContextCompat.getColor(context, R.color.app_color_white));
                name = "自检结果"+"(" + reMessage.getTime() + ")";
                // Without content the body text is not set here, so it keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(reMessage.getContent())) vh.tv_content.setText("症状：" + reMessage.getContent());
                break;
            case "5":
                //住院申请
                vh.iv.setBackgroundResource(R.drawable.ic_im_card_zhuyuan);
                vh.iv_arrow.setBackgroundResource(R.drawable.ic_arrow_white);
                vh.lay.setBackgroundResource(R.drawable.bg_card_send);
                vh.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_color_white));
                vh.tv_content.setTextColor(ContextCompat.getColor(context, R.color.app_color_white));
                name = "住院申请";
                vh.tv_content.setText("医生发起住院申请,请点击查看");
                break;
        }
        // The title is always underlined; for an unrecognized subType it is empty.
        RxTextTool.getBuilder(name).setUnderline().into(vh.tv_name);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_unify_report, viewGroup, false);
        ViewHolder vh = new ViewHolder();
        vh.iv = (ImageView) view.findViewById(R.id.iv);
        vh.iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
        vh.tv_content = (TextView) view.findViewById(R.id.tv_content);
        vh.tv_status = (TextView) view.findViewById(R.id.tv_status);
        vh.lay = (ConstraintLayout) view.findViewById(R.id.lay);
        view.setTag(vh);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, UnifyReportMessage content, UIMessage message) {
        // subType picks the page to open, and reportId is used only as the prescription id.
        String type = content.getSubType();
        final String cId = content.getReportId();
        // A missing extra or consultId gives an empty string, and the summary and history links
        // then end in "?consultId=".
        JSONObject object = JSON.parseObject(content.getExtra());
        // Only the consultId key of the extra object is read.
        String consultId;
        if (object != null && object.containsKey("consultId")) {
            consultId = object.getString("consultId");
        } else {
            consultId = "";
        }
        switch (type) {
            case "1":
                //处方详情
            if (cId.equals("-1")) return;
                // A reportId of "-1" has already returned above, so no prescription page opens.
                // Otherwise the URL is RECIPELDETAILS plus "?id=", so id 88 gives
                // RECIPELDETAILS?id=88.
                String url ="";
                url = WebUrlConfig.RECIPELDETAILS+"?id=" + cId;;
                AppManager.getInstance().goWeb(view.getContext(),url,"处方详情");
                break;
            // url is declared in case "1", but its scope is the whole switch block, so cases "2"
            // and "3" assign it without declaring it. Both append the consultId, for example
            // "?consultId=7".
            case "2":
                //总结详情
                url = WebUrlConfig.SUMMARIZEDETAIL +"?consultId=" + consultId;;
                AppManager.getInstance().goWeb(view.getContext(),url,"总结详情");
                break;
            case "3":
                //门诊病历
                url = WebUrlConfig.CASEHISTORY +"?consultId=" + consultId;;
                AppManager.getInstance().goWeb(view.getContext(),url,"病历详情");
                break;
            // SubTypes "4" and "5" are drawn as cards but open nothing when tapped.
            case "4":
                //自检报告/自检结果
                break;
            case "5":
                //住院申请
                break;
        }
    }
}
