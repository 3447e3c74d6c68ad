/*
 * Binds one patient row inside an expanded group: the name, gender icons and an age text, plus two
 * tap targets. One tap target opens a chat using the patient's user id, and the other opens the
 * patient detail web page keyed by the patient id.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.util.TxSdkUtils;

import java.util.List;

public class PatientGroupSecondChildAdapter extends BaseQuickAdapter<PatientBean1.PatientVoListBean, BaseViewHolder> {
    private Context mContext;

    public PatientGroupSecondChildAdapter(Context context, List<PatientBean1.PatientVoListBean> data) {
        super(R.layout.item_patient, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientBean1.PatientVoListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Gender 1 picks the man icons and gender 2 the woman icons; any other value sets neither,
        // so the row keeps whatever images it already had.
        if (item.getGender() == 1) {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_sex_man);
            helper.setImageResource(R.id.iv,R.drawable.icon_man);
        } else if (item.getGender() == 2) {
            helper.setImageResource(R.id.iv_sex, R.drawable.ic_sex_woman);
            helper.setImageResource(R.id.iv,R.drawable.icon_women);
        }
        // The age text comes from CommonUtil.getAgeStr over age, months and days, and is shown in
        // the tv_sex view.
        helper.setText(R.id.tv_sex,""+ CommonUtil.getAgeStr(item.getAge(),item.getMonths(),item.getDays()));
        helper.getView(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxSdkUtils.startChatActivity(String.valueOf(item.getUserId()), item.getName());
            }
        });
        helper.getView(R.id.patient_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is appended to the PATIENT_DETAIL address and is also passed separately
                // as a string.
                AppManager.getInstance().goWeb(mContext, WebUrlConfig.PATIENT_DETAIL+item.getId(),String.valueOf(item.getId()),true);
            }
        });

    }

    /**
     * The cast requires the resource to be a bitmap drawable; any other drawable type throws
     * ClassCastException.
     */
    private BitmapDrawable getDrawableFromId(int id) {
        return (BitmapDrawable) mContext.getResources().getDrawable(id);
    }
}
