/*
 * Binds appointment entries into item_apponint_manager rows. The adapter attaches itself to the
 * RecyclerView it is given, so callers only need to construct it. Each row shows the patient name,
 * a gender and age line, the consult content, the creation time, a relative wait time, the end
 * appointment date and a consult type icon. Tapping the row opens the consult detail web page for
 * that consult id.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.other.DateTimeUtil;
import com.lib.other.TimeAgoUtils;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.AppointmentBean;

import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentBean.ListBean, BaseViewHolder> {

    /**
     * The constructor installs a vertical LinearLayoutManager and sets this adapter on rv, so the
     * RecyclerView needs no further setup.
     */
    public AppointmentAdapter(List<AppointmentBean.ListBean> list, RecyclerView rv, Context context) {
        super(R.layout.item_apponint_manager, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppointmentBean.ListBean appointmentBean) {
        baseViewHolder.setText(R.id.tv_patient_name, appointmentBean.getPatientName());
        // CommonUtil.getAgeStr joins the years, months and days into one label, which goes inside
        // the brackets after the gender.
        String age_str = CommonUtil.getAgeStr(appointmentBean.getPatientAge(), appointmentBean.getPatientMonths(), appointmentBean.getPatientDays());
        // The gender string is parsed with Integer.valueOf, so a non-numeric gender throws while
        // the row binds.
        baseViewHolder.setText(R.id.tv_patient_sex, "(" + CommonUtil.getSex(Integer.valueOf(appointmentBean.getPatientGender())) + " " + age_str + ")");
        baseViewHolder.setText(R.id.tv_disease_name, appointmentBean.getConsultContent());
        // The creation timestamp is turned into a string before DateTimeUtil.stampToDateStr
        // formats it.
        baseViewHolder.setText(R.id.tv_disease_time, DateTimeUtil.stampToDateStr(appointmentBean.getCreateTime() + ""));
        // A wait time of 0 clears tv_start_time, so a recycled view does not keep the
        // previous item's text.
        if (appointmentBean.getWaitTime() != 0) {
            baseViewHolder.setText(R.id.tv_start_time, TimeAgoUtils.format(appointmentBean.getWaitTime()));
        } else {
            baseViewHolder.setText(R.id.tv_start_time, "");
        }
        // This drops the last three characters of the end date, so a 19-character value shows its
        // first 16. The string must be at least three characters long, or substring throws.
        baseViewHolder.setText(R.id.tv_appoint_time, appointmentBean.getEndAppointmentDate().substring(0, appointmentBean.getEndAppointmentDate().length() - 3));
        ImageView iv = baseViewHolder.getView(R.id.iv_tag);
        iv.setBackgroundResource(CommonUtil.getTypeDrawable(getContext(), appointmentBean.getConsultType()));
        baseViewHolder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When CommonUtil.onClick() returns true, the tap is dropped and no page opens.
                if (CommonUtil.onClick()) {
                    return;
                }
                // The consult id goes into the query string of WebUrlConfig.CONSULTDETAIL, and the
                // last argument is the page title.
                AppManager.getInstance().goWeb(view.getContext(), WebUrlConfig.CONSULTDETAIL + "?consultId=" + appointmentBean.getConsultId(), "问诊详情");

            }
        });
    }
}
