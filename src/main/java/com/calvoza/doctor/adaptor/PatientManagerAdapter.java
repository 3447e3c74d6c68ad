/*
 * Shows patient groups as a vertical list and marks with a check the group whose id was last
 * passed to ClickSelected. The context is used only to build the layout manager and is not kept.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.PatientBean1;

import java.util.List;

public class PatientManagerAdapter extends BaseQuickAdapter<PatientBean1.GroupVoBean, BaseViewHolder> {
    /**
     * The id of the checked group. Before any ClickSelected call it is 0, so until then only a
     * group with id 0 shows the check.
     */
    private int oldGroupId;

    public PatientManagerAdapter(List<PatientBean1.GroupVoBean> data, RecyclerView mRecyclerView, Context context) {
        super(R.layout.item_patient_manager, data);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(this);
    }

    public void ClickSelected(int id) {
        oldGroupId = id;
        // A full rebind is needed so that the previously checked row also hides its mark.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, PatientBean1.GroupVoBean item) {
        helper.setText(R.id.manager_group_name, item.getGroupName());
        if (oldGroupId == item.getId()) {
            helper.getView(R.id.manager_group_ischeck).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.manager_group_ischeck).setVisibility(View.GONE);
        }


    }
}
