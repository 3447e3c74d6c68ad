/*
 * Renders a consultation request card showing patient name, gender with computed age, consultation
 * type and description. It then shows either the patient's images or, when renewal info is
 * present, the requested drug, days and prescription. layoutVariableViews strips the message
 * area's background and padding, fills the card through loadMessage, and makes the whole card open
 * the patient's detail page. loadMessage resets the basic fields, stops on an empty name, then
 * picks the renewal or the plain layout. In both layouts, tapping an image opens
 * ActivityImagePreview at that position.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.Logger;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.adapter.GridImgAdapter;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InquiryMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.bean.RenewInfoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.InquiryMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.util.AppManager;

import java.util.ArrayList;

public class InquiryMessageHolder extends MessageContentHolder {

    public static final String TAG = "InquiryMessageHolder";

    public InquiryMessageHolder(final View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_sex_age = itemView.findViewById(R.id.tv_sex_age);
        tv_type = itemView.findViewById(R.id.tv_type);
        tv_detail = itemView.findViewById(R.id.tv_detail);
        rv = itemView.findViewById(R.id.rv_img);
        lay = itemView.findViewById(R.id.lay);

        tv_products = itemView.findViewById(R.id.tv_products);
        tv_day_num = itemView.findViewById(R.id.tv_day_num);
        tv_renal = itemView.findViewById(R.id.tv_renal);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.im_msg_inquiry;
    }

    TextView tv_name, tv_sex_age, tv_type, tv_detail,tv_products,tv_day_num,tv_renal;
    RecyclerView rv;

    ConstraintLayout lay;

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgArea.setBackground(null);
        msgArea.setPadding(0, 0, 0, 0);
        if (msg instanceof InquiryMessageBean) {
            InquiryMessage message = ((InquiryMessageBean) msg).message;
            loadMessage(message);
            // The listener captures this bind's message and replaces any listener set by an
            // earlier bind of these views.
            lay.setOnClickListener(v -> clickListener(message));
        }
    }

    private void clickListener(InquiryMessage message) {
        InquiryMessage.Extra extra = message.getExtra();
        String patientId = extra.getPatientId()+"";
        extra.getConsultId();
        // The patient id is appended directly to WebUrlConfig.PATIENT_DETAIL, so id 57 gives
        // PATIENT_DETAIL followed by 57.
        String url = WebUrlConfig.PATIENT_DETAIL + patientId;
        AppManager.getInstance().goWeb(itemView.getContext(), url, patientId, true);
    }

    private void loadMessage(InquiryMessage message) {
        Logger.i(message == null);
        if (message == null) {
            return;
        }


        Context context = itemView.getContext();
        // Only name, gender-age, type, detail and the grid are reset here; the three renewal lines
        // are set only past the name check below.
        tv_name.setText("");
        tv_sex_age.setText("");
        tv_type.setText("");
        tv_detail.setText("");
        rv.setAdapter(null);
        if (CommonUtil.isNullString(message.getName())) {
            return;
        }

        tv_name.setText(message.getName());
        String sex = message.getGender() + "";
        String ageStr;
        try {
            // Years, months and days are all parsed. If any of them is null or not a number,
            // parseInt throws NumberFormatException and the age part is left empty.
            ageStr = CommonUtil.getAgeStr(Integer.parseInt(message.getAge()),Integer.parseInt(message.getPatientMonths()),Integer.parseInt(message.getPatientDays()));
        } catch (NumberFormatException e) {
            ageStr = "";
        }
        // Gender is shown as its raw value here, so gender "1" with an unparsable age gives "(1
        // )".
        tv_sex_age.setText("(" + sex+" "+ageStr + ")");
        tv_type.setText(message.getTypeName());
        tv_detail.setText(message.getContent());

        // Renewal info switches the card to the renewal layout. Without it, the three renewal
        // lines are hidden and the patient's own images are shown.
        if (message.getRenewInfo()!=null){
            tv_products.setVisibility(View.VISIBLE);
            tv_day_num.setVisibility(View.VISIBLE);
            tv_renal.setVisibility(View.VISIBLE);
            RenewInfoBean info = message.getRenewInfo();
            if (info.getDrugName()!=null){
                tv_products.setText("预购药品："+info.getDrugName());
            }else {
                tv_products.setText("预购药品："+"无");
            }
            // A drug day of 7 shows 用药天数：7天; null shows 无.
            if (info.getDrugDay()!=null){
                tv_day_num.setText("用药天数："+info.getDrugDay()+"天");
            }else {
                tv_day_num.setText("用药天数："+"无");
            }

            // An electronic prescription is shown as text with the image grid cleared. Otherwise,
            // the offline prescription photos fill a three-column grid.
            if (!TextUtils.isEmpty(info.getOnlinePrescription())){
                tv_renal.setText("电子处方："+info.getOnlinePrescription());
                rv.setAdapter(null);
            }else {
                tv_renal.setText("线下处方：");
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                rv.setLayoutManager(gridLayoutManager);
                GridImgAdapter adapter = new GridImgAdapter(info.getPrescriptionList());
                rv.setAdapter(adapter);

                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // DataUtil.getSize2 gates the preview. The list is copied into a new ArrayList
                    // so putStringArrayList accepts it whatever List type the getter returns.
                    if (DataUtil.getSize2(info.getPrescriptionList())){
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("list", new ArrayList<>(info.getPrescriptionList()));
                        bundle.putInt("position", position);
                        AppManager.getInstance().goActivity("ActivityImagePreview", bundle);
                    }
                });
            }

        }else {
            tv_products.setVisibility(View.GONE);
            tv_day_num.setVisibility(View.GONE);
            tv_renal.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rv.setLayoutManager(gridLayoutManager);
            GridImgAdapter adapter = new GridImgAdapter(message.getImages());
            rv.setAdapter(adapter);

            // Tapping a patient image opens the preview at the tapped position with the full image
            // list.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (DataUtil.getSize2(message.getImages())){
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", (ArrayList<String>) message.getImages());
                    bundle.putInt("position", position);
                    AppManager.getInstance().goActivity("ActivityImagePreview", bundle);
                }
            });

        }

    }

}
