/*
 * Shows patient groups as collapsible rows, each holding a nested vertical list of its patients
 * built by PatientGroupSecondChildAdapter. Each PatientBean1 stores its expanded state through
 * isEpend and setEpend, so convert restores that state when a row is rebound, and a header click
 * flips both the flag and the child list's visibility. The delete button does no work itself: it
 * posts a RefreshDataEvent tagged FreshPatientGroup with the group id, for a subscriber elsewhere
 * to act on.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.PatientBean1;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PatientGroupAdapter extends BaseQuickAdapter<PatientBean1, BaseViewHolder> {
    private Context mContext;

    public PatientGroupAdapter(Context context, List<PatientBean1> data) {
        super(R.layout.item_patient_group, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientBean1 item) {

        helper.setText(R.id.patient_group_head_title, item.getGroupVo().getGroupName());
        // Each bind starts the arrow at ic_tran_bottom; only the header click below sets
        // ic_tran_top.
        helper.setImageResource(R.id.iv, R.drawable.ic_tran_bottom);
        RelativeLayout view = helper.getView(R.id.patient_group_head);
        RecyclerView rvChild = helper.getView(R.id.patient_group_child);
        if (item.isEpend()) {
            rvChild.setVisibility(View.VISIBLE);
        } else {
            rvChild.setVisibility(View.GONE);
        }
        // A new layout manager and child adapter are made on every bind, so the nested list always
        // shows this item's getPatientVoList.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChild.setLayoutManager(manager);

        PatientGroupSecondChildAdapter patientGroupSecondChildAdapter = new PatientGroupSecondChildAdapter(mContext, item.getPatientVoList());
        rvChild.setAdapter(patientGroupSecondChildAdapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the child list's visibility, not the stored flag, and writes
                // the flag back so that a later rebind shows the same state.
                if (rvChild.getVisibility() == View.VISIBLE) {
                    item.setEpend(false);
                    rvChild.setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv, R.drawable.ic_tran_bottom);
                } else {
                    item.setEpend(true);
                    rvChild.setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv, R.drawable.ic_tran_top);
                }
            }
        });
        helper.getView(R.id.patient_group_btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group id is sent as a string; for example, id 12 becomes "12".
                EventBus.getDefault().post(new RefreshDataEvent("FreshPatientGroup",String.valueOf(item.getGroupVo().getId())));
            }
        });
    }
}
