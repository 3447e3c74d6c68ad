/*
 * Binds each of today's plan entries to a row showing the shift name and its time range joined by
 * a hyphen; for example, start 08:00 and end 12:00 display as 08:00-12:00.
 */
package com.calvoza.doctor.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.PlanSetListBean;

import java.util.List;

public class TodayPlanListAdapter extends BaseQuickAdapter<PlanSetListBean.BusDoctorPlanTodyVoBean, BaseViewHolder> {


    /**
     * Only the row layout is fixed here; unlike the follow-up adapters, no RecyclerView is wired
     * up in the constructor.
     */
    public TodayPlanListAdapter(List<PlanSetListBean.BusDoctorPlanTodyVoBean> data) {
        super(R.layout.item_today_plan_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlanSetListBean.BusDoctorPlanTodyVoBean busDoctorPlanTodyVoListBean) {
        baseViewHolder.setText(R.id.tv, busDoctorPlanTodyVoListBean.getShiftsName())
                .setText(R.id.tv_time, busDoctorPlanTodyVoListBean.getStartTime() + "-" + busDoctorPlanTodyVoListBean.getEndTime());
    }
}
