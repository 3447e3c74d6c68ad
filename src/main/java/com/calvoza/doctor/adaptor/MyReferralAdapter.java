/*
 * Binds referral records into item_my_referral rows: patient name, gender, age, consult content, a
 * direction line naming the target doctor, status text, creation date and a type icon. Tapping the
 * button area opens the consult detail web page.
 */
package com.calvoza.doctor.adaptor;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.ConsultTransformBean;

import java.util.List;

public class MyReferralAdapter extends BaseQuickAdapter<ConsultTransformBean, BaseViewHolder> {


    /**
     * The adapter does not attach itself to a RecyclerView; the caller sets it on one.
     */
    public MyReferralAdapter(List<ConsultTransformBean> list) {
        super(R.layout.item_my_referral, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConsultTransformBean consultTransformBean) {
        String docotrtext = "";
        // Transform type 1 builds the 由…医生转诊 wording around the target doctor's name. Every other
        // type builds the 转诊至 … 医生 wording.
        if (consultTransformBean.getTransformType() == 1) {
            docotrtext = "由" + consultTransformBean.getTargetDoctorName() + "医生转诊";
        } else {
            docotrtext = "转诊至 " + consultTransformBean.getTargetDoctorName() + "医生";
        }
        // Gender is parsed with Integer.valueOf, so a non-numeric value throws. Age gets the 岁
        // suffix, and createTime is turned into a string before stampToDateStr.
        baseViewHolder.setText(R.id.tv_referral_name, consultTransformBean.getPatientName())
                .setText(R.id.tv_referral_sex, CommonUtil.getSex(Integer.valueOf(consultTransformBean.getPatientGender())))
                .setText(R.id.tv_referral_age, consultTransformBean.getPatientAge() + "岁")
                .setText(R.id.tv_referral_info, consultTransformBean.getConsultContent())
                .setText(R.id.tv_referral_doctor, docotrtext)
                .setText(R.id.tv_referral_status, CommonUtil.getConsultStatusStr(consultTransformBean.getConsultStatus()))
                .setText(R.id.tv_referral_date, DateTimeUtil.stampToDateStr(consultTransformBean.getCreateTime() + ""));
        ImageView iv = baseViewHolder.getView(R.id.iv_tag);
        iv.setBackgroundResource(CommonUtil.getTypeDrawable(getContext(), consultTransformBean.getConsultType()));

        // Only the ll_btn_referral_layout area opens the detail page, with the consult id as a
        // query parameter. The listener is set again on every bind.
        baseViewHolder.getView(R.id.ll_btn_referral_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().goWeb(view.getContext(), WebUrlConfig.CONSULTDETAIL + "?consultId=" + consultTransformBean.getConsultId(), "问诊详情");
            }
        });

    }

}
