/*
 * Binds consult records for one patient's history into item_patient_info_interrogation rows: type
 * icon, name, gender and age, consult status text, content and creation date. The adapter attaches
 * itself to the given RecyclerView with a vertical layout.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.CommonUtil;
import com.lib.utils.TimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.InterrogationRecordBean;

import java.util.List;

public class InterrogationRecordAdapter  extends BaseQuickAdapter<InterrogationRecordBean, BaseViewHolder> {
    private Context mContext;

    /**
     * The adapter wires itself into rv, so callers only construct it.
     */
    public InterrogationRecordAdapter(Context context, List<InterrogationRecordBean> list, RecyclerView rv) {
        //设置布局id
        super(R.layout.item_patient_info_interrogation, list);
        mContext = context;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterrogationRecordBean item) {
        ImageView iv = helper.getView(R.id.interrogation_item_type);
        iv.setBackgroundResource( CommonUtil.getTypeDrawable(getContext(), item.getConsultType()));
        // Age is shown raw from getPatientAge rather than built from parts. Gender is parsed with
        // Integer.valueOf and the creation time with Long.valueOf, so a non-numeric value in
        // either throws during binding. A null pattern is passed to TimeUtil.timeStamp2Date, which
        // leaves the format to that method.
        helper.setText(R.id.interrogation_item_name, item.getPatientName())
                .setText(R.id.interrogation_item_sex, "(" + CommonUtil.getSex(Integer.valueOf(item.getPatientGender())) + " " + item.getPatientAge() + ")")
                .setText(R.id.interrogation_item_status, CommonUtil.getConsultStatusStr(item.getConsultStatus()))
                .setText(R.id.interrogation_item_info, item.getConsultContent())
                .setText(R.id.interrogation_item_date, TimeUtil.timeStamp2Date(Long.valueOf(item.getCreateTime()),null));
    }
}
