/*
 * Renders an online-consultation chat message as a card and opens related screens on tap. newView
 * inflates the layout once and stores the looked-up widgets in a ViewHolder on the view's tag, and
 * bindView reads them back and fills them from the message. When the message carries renew info,
 * that JSON is parsed and three renewal rows are shown with either an electronic-prescription line
 * or a three-column image grid. Otherwise those rows are hidden and the grid shows the message's
 * own images. Tapping a grid image opens ActivityImagePreview at that index, and tapping the card
 * opens a patient detail web page.
 */
package com.calvoza.doctor.im.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.ActivityImagePreview;
import com.calvoza.doctor.im.adapter.GridImgAdapter;
import com.calvoza.doctor.im.message.InquiryMessage;
import com.calvoza.doctor.im.model.RenewInfoBean;
import com.calvoza.doctor.manager.AppManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

/**
 * 消息-在线问诊
 */
@ProviderTag(messageContent = InquiryMessage.class, showPortrait = true)
public class InquiryMessageProvider extends IContainerItemProvider.MessageProvider<InquiryMessage> {

    /**
     * Inflates the card without attaching it to the group and caches every child view in a
     * ViewHolder set as the tag, so bindView can skip the findViewById lookups.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_msg_inquiry, group, false);

        ViewHolder holder = new ViewHolder();
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_sex_age = (TextView) view.findViewById(R.id.tv_sex_age);
        holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
        holder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        holder.rv = (RecyclerView) view.findViewById(R.id.rv_img);
        holder.lay = (ConstraintLayout) view.findViewById(R.id.lay);
        holder.tv_products = (TextView) view.findViewById(R.id.tv_products);
        holder.tv_day_num = (TextView) view.findViewById(R.id.tv_day_num);
        holder.tv_renal = (TextView) view.findViewById(R.id.tv_renal);

        view.setTag(holder);
        return view;
    }

    /**
     * Expects a view made by newView, because the tag is cast straight back to ViewHolder.
     */
    @Override
    public void bindView(View view, final int position, final InquiryMessage message, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        final Context context = view.getContext();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.lay.getLayoutParams();
        // The card is 65% of the screen width, truncated to int, so a 1080-pixel screen gives 702
        // pixels. The cast assumes the card's parent supplies FrameLayout params.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * 0.65);
        holder.lay.setLayoutParams(layoutParams);

        holder.tv_name.setText(message.getName());
        String sex = "" + message.getGender();
        // Years, months and days are parsed from the message's strings before being passed to
        // CommonUtil.getAgeStr. A null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException, and binding stops here.
        String age = CommonUtil.getAgeStr(Integer.parseInt(message.getAge()), Integer.parseInt(message.getPatientMonths()), Integer.parseInt(message.getPatientDays()));

        // With gender text G and age text A, the line reads (G A).
        holder.tv_sex_age.setText("(" + sex + " " + age + ")");
        holder.tv_type.setText(message.getTypeName());
        holder.tv_detail.setText(message.getContent());

        if (!TextUtils.isEmpty(message.getRenewInfo())) {
            // A non-empty renew-info string switches the card to renewal mode, and fastjson parses
            // that JSON into a RenewInfoBean.
            final RenewInfoBean renewInfoBean = JSON.parseObject(message.getRenewInfo(), RenewInfoBean.class);
            // 续方信息（复用的视图可能已被隐藏）
            holder.tv_products.setVisibility(View.VISIBLE);
            holder.tv_day_num.setVisibility(View.VISIBLE);
            holder.tv_renal.setVisibility(View.VISIBLE);
            // 预购药品
            if (renewInfoBean.getDrugName() != null) {
                holder.tv_products.setText("预购药品：" + renewInfoBean.getDrugName());
            } else {
                holder.tv_products.setText("预购药品：无");
            }
            if (renewInfoBean.getDrugDay() != null) {
                // A drug day count of 7 reads 用药天数：7天. A missing count shows 无 instead of a
                // number.
                holder.tv_day_num.setText("用药天数：" + renewInfoBean.getDrugDay() + "天");
            } else {
                holder.tv_day_num.setText("用药天数：无");
            }


            // An electronic prescription takes precedence over uploaded images. Its text is shown
            // and the adapter is cleared, so a grid left from an earlier message in this reused
            // view disappears.
            if (!TextUtils.isEmpty(renewInfoBean.getOnlinePrescription())) {
                holder.tv_renal.setText("电子处方：" + renewInfoBean.getOnlinePrescription());
                holder.rv.setAdapter(null);
            } else {
                holder.tv_renal.setText("线下处方：");

                // 下面显示图片
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                holder.rv.setLayoutManager(gridLayoutManager);
                GridImgAdapter adapter = new GridImgAdapter(renewInfoBean.getPrescriptionList());
                holder.rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The preview opens only when DataUtil.getSize2 accepts the prescription
                        // list shown in the grid. That list is what gets sent.
                        if (DataUtil.getSize2(renewInfoBean.getPrescriptionList())) {
                            Intent intent = new Intent(context, ActivityImagePreview.class);
                            Bundle bundle = new Bundle();
                            // The prescription list is copied into an ArrayList for the bundle.
                            bundle.putStringArrayList("list", new ArrayList<String>(renewInfoBean.getPrescriptionList()));
                            // Here position is the tapped grid index supplied to the listener, not
                            // the chat position passed to bindView, so the preview opens on the
                            // image that was tapped.
                            bundle.putInt("position", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            // 问诊信息
            holder.tv_products.setVisibility(View.GONE);
            holder.tv_day_num.setVisibility(View.GONE);
            holder.tv_renal.setVisibility(View.GONE);

            // 下面显示图片
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.rv.setLayoutManager(gridLayoutManager);
            GridImgAdapter adapter = new GridImgAdapter(message.getImages());
            holder.rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (DataUtil.getSize2(message.getImages())) {
                        Intent intent = new Intent(context, ActivityImagePreview.class);
                        Bundle bundle = new Bundle();
                        // Unlike the renewal branch, this list is cast rather than copied into a
                        // new ArrayList. getImages must therefore return an ArrayList, or the cast
                        // throws ClassCastException.
                        bundle.putStringArrayList("list", (ArrayList<String>) message.getImages());
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }


    }

    /**
     * Reads patientId from the message's extra JSON and opens the patient detail page for it. When
     * the key is absent or the extra does not parse to an object, patientId stays empty and only
     * the base URL is opened.
     */
    @Override
    public void onItemClick(View view, int i, InquiryMessage inquiryMessage, UIMessage uiMessage) {
        String patientId = "";
        JSONObject jsonObject = JSON.parseObject(inquiryMessage.getExtra());
        if (jsonObject != null && jsonObject.containsKey("consultId")) {
            String consultId = jsonObject.getString("consultId");
        }

        if (jsonObject != null && jsonObject.containsKey("patientId")) {
            patientId = jsonObject.getString("patientId");
        }
        AppManager.getInstance().goWeb(view.getContext(), WebUrlConfig.PATIENT_DETAIL + patientId, patientId, true);
    }


    @Override
    public Spannable getContentSummary(InquiryMessage customMessage) {
        return null;
    }

    /**
     * The conversation-list summary is the message content, or the placeholder [在线问诊] when the
     * content is null or empty.
     */
    @Override
    public Spannable getContentSummary(Context context, InquiryMessage customMessage) {
        return new SpannableString("" + (!TextUtils.isEmpty(customMessage.getContent()) ? customMessage.getContent() : "[在线问诊]"));
    }



    /**
     * Holds the widget references found once in newView, so rebinding a reused view needs no
     * lookups.
     */
    private class ViewHolder {
        TextView tv_name, tv_sex_age, tv_type, tv_detail, tv_products, tv_day_num, tv_renal;
        RecyclerView rv;
        ConstraintLayout lay;
    }

}
