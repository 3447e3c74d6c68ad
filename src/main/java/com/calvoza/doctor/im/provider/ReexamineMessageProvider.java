/*
 * Renders the follow-up visit card for ReexamineMessage in the chat list. newView inflates
 * im_msg_reexamine and keeps its child views in a ViewHolder on the view's tag. bindView reads
 * that holder to fill in the patient's name, disease, sex and age, description, type and an image
 * grid, and for the 复诊开方 type it also fills the liver, renal, pregnancy and allergy lines. Tapping
 * an image opens ActivityImagePreview, and the summary falls back to "[复诊]" when the message has
 * no content.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.utils.DataUtil;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.ActivityImagePreview;
import com.calvoza.doctor.im.adapter.GridImgAdapter;
import com.calvoza.doctor.im.message.ReexamineMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

/**
 * 自定义的消息模板
 */
@ProviderTag(messageContent = ReexamineMessage.class,
        showPortrait = true)
public class ReexamineMessageProvider extends IContainerItemProvider.MessageProvider<ReexamineMessage> {

    /**
     * Child views are looked up once in newView, so each bindView call reads them from the tag
     * instead of searching the layout again.
     */
    private class ViewHolder {
        TextView tv_name, tv_dis_name, tv_sex_age, tv_detail, tv_type;
        RecyclerView rv;
        ConstraintLayout lay;
        TextView tv_liver, tv_renal, tv_pregnancy, tv_allergy;
        LinearLayout ll_liver;
    }

    @Override
    public Spannable getContentSummary(ReexamineMessage data) {
        // Only the Context variant below gives a summary; this one always returns null.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, ReexamineMessage data) {
        String content = "[复诊]";
        // With empty or null content the summary stays "[复诊]"; otherwise the content itself is
        // shown.
        if (!TextUtils.isEmpty(data.getContent())) content = data.getContent();
        content = "" + content;
        return new SpannableString(content);
    }

    @Override
    public void bindView(View v, final int i, final ReexamineMessage reMessage, UIMessage uiMessage) {
        // The tag is the ViewHolder set in newView, so v must be a view that newView created.
        ViewHolder vh = (ViewHolder) v.getTag();
        final Context context = v.getContext();
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) vh.lay.getLayoutParams();
        // The card width is 70% of the width ScreenUtil reports, truncated to an int; a 1080-pixel
        // screen gives 756.
        llp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7);
        vh.lay.setLayoutParams(llp);
        vh.tv_name.setText(reMessage.getName());
        vh.tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        String sex = "" + reMessage.getGender();
        String dName = reMessage.getDisease();
        vh.tv_dis_name.setText("" + dName);
        // Produces text such as "(男 30)"; a null gender becomes the text "null" through string
        // concatenation.
        vh.tv_sex_age.setText("(" + sex + " " + reMessage.getAge() + ")");
        vh.tv_detail.setText(reMessage.getContent());
        vh.tv_type.setText(reMessage.getTypeName());

        // A fresh three-column grid manager and adapter are set on every bind, so the grid shows
        // this message's images rather than those of a view bound earlier.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        vh.rv.setLayoutManager(layoutManager);
        GridImgAdapter adapter = new GridImgAdapter(reMessage.getImages());
        vh.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The preview opens only when DataUtil.getSize2 accepts the image list; the whole
                // list and the tapped index are passed under the keys "list" and "position".
                if (DataUtil.getSize2(reMessage.getImages())) {
                    Intent intent = new Intent(context, ActivityImagePreview.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", (ArrayList<String>) reMessage.getImages());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });
        String ss = reMessage.getTypeName();
        // The status row is visible only when the type name is exactly "复诊开方"; any other type
        // hides it.
        vh.ll_liver.setVisibility(ss.equals("复诊开方") ? View.VISIBLE : View.GONE);
        // Clearing the four status texts first stops text from an earlier bound message showing
        // when this message lacks that field.
        vh.tv_liver.setText("");
        vh.tv_renal.setText("");
        vh.tv_pregnancy.setText("");
        vh.tv_allergy.setText("");
        if (!TextUtils.isEmpty(reMessage.getLiverFunctionStatus()))
            vh.tv_liver.setText("肝功能：" + (reMessage.getLiverFunctionStatus().equals("false") ? "异常" : "正常"));
        if (!TextUtils.isEmpty(reMessage.getRenalFunctionStatus()))
            vh.tv_renal.setText("肾功能：" + (reMessage.getRenalFunctionStatus().equals("false") ? "异常" : "正常"));
        if (!TextUtils.isEmpty(reMessage.getPregnancyStatus())) {
            String pr = reMessage.getPregnancyStatus();
            // Codes 1 to 4 map to a label, so "3" gives "备孕情况：怀孕中"; any other code is shown as
            // received.
            switch (pr) {
                case "1":
                    pr = "无";
                    break;
                case "2":
                    pr = "备孕";
                    break;
                case "3":
                    pr = "怀孕中";
                    break;
                case "4":
                    pr = "哺乳中";
                    break;
            }
            vh.tv_pregnancy.setText("备孕情况：" + pr);
        }
        if (!TextUtils.isEmpty(reMessage.getAllergyFunctionStatus())) {
            String al = "无";
            // Only the status "true" shows 有, or the allergy history text when there is one; any
            // other non-empty status shows 无.
            if (reMessage.getAllergyFunctionStatus().equals("true")) {
                al = "有";
                if (!TextUtils.isEmpty(reMessage.getAllergyHistory()))
                    al = reMessage.getAllergyHistory();
            }
            vh.tv_allergy.setText("过敏史：" + al);
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_reexamine, viewGroup, false);
        ViewHolder vh = new ViewHolder();
        vh.tv_name = (TextView) view.findViewById(R.id.tv_name);
        vh.tv_dis_name = (TextView) view.findViewById(R.id.tv_dis_name);
        vh.tv_sex_age = (TextView) view.findViewById(R.id.tv_sex_age);
        vh.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        vh.tv_type = (TextView) view.findViewById(R.id.tv_type);
        vh.rv = (RecyclerView) view.findViewById(R.id.rv_img);
        vh.lay = (ConstraintLayout) view.findViewById(R.id.lay);
        vh.tv_liver = (TextView) view.findViewById(R.id.tv_liver);
        vh.tv_renal = (TextView) view.findViewById(R.id.tv_renal);
        vh.tv_pregnancy = (TextView) view.findViewById(R.id.tv_pregnancy);
        vh.tv_allergy = (TextView) view.findViewById(R.id.tv_allergy);
        vh.ll_liver = (LinearLayout) view.findViewById(R.id.ll_liver);
        view.setTag(vh);
        return view;
    }

    /**
     * Clicks on the card body do nothing; only taps on images in the grid react.
     */
    @Override
    public void onItemClick(View view, int position, ReexamineMessage content, UIMessage message) {
    }
}
