/*
 * Shows a patient's follow-up records in a vertical RecyclerView, one row per
 * PatientFollowUpRecordBean, and handles two taps per row. Tapping the row opens SFInfoActivity
 * for the record's group, and tapping delete sends a JSON POST to remove the record. On success
 * the adapter does not change its own list; instead it posts a RefreshDataEvent tagged
 * "Fresh_SF_LIST" so subscribers can reload. On failure it shows the error message as a toast.
 */
package com.calvoza.doctor.model;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.CommonUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.fllowup.SFInfoActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatientFollowUpRecordAdapter extends BaseQuickAdapter<PatientFollowUpRecordBean, BaseViewHolder> {

    private String patientId;
    private Context mContext;

    /**
     * Attaches itself to rv_recycler with a vertical LinearLayoutManager, so callers only
     * construct the adapter and do not call setAdapter themselves.
     */
    public PatientFollowUpRecordAdapter(Context context,String patientId, List<PatientFollowUpRecordBean> datas, RecyclerView rv_recycler) {
        super(R.layout.item_patient_follow_up, datas);

        this.patientId = patientId;
        this.mContext = context;

        LinearLayoutManager layoutManagerHaulTo = new LinearLayoutManager(mContext);
        layoutManagerHaulTo.setOrientation(RecyclerView.VERTICAL);
        rv_recycler.setLayoutManager(layoutManagerHaulTo);
        rv_recycler.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientFollowUpRecordBean item) {
        helper.setText(R.id.follow_up_item_name,item.getName());
        helper.setText(R.id.follow_up_item_date,item.getCreateTime());
        helper.getView(R.id.follow_up_item_delete).setOnClickListener(v->{

            deleteById(item.getId());
        });
        helper.getView(R.id.item_view).setOnClickListener(v->{
            // Returns early when CommonUtil.onClick() reports true, so such taps open nothing.
            if (CommonUtil.onClick()) return;
            Bundle bundle = new Bundle();
            // Passes the group number, not the record id, as text under the key "id". For example,
            // a groupNo of 12 becomes "12".
            bundle.putString("id",item.getGroupNo()+"");
            CommonUtil.startActivity(mContext, SFInfoActivity.class,bundle);
        });
    }

    /*
     *  删除患者随访方案列表
     *
     */
    public void deleteById(int followUpId) {

        // followUpId comes from the tapped row, while patientId is the one given to the
        // constructor, so every delete from this adapter is sent for that same patient.
        HttpParam httpParam = new HttpParam(UrlConfig.DELETEFOLLOWUPUSER)
                .param("followUpId", followUpId)
                .param("patientId", patientId)
                .json(true).post();

        HttpTask.with(this)
                .param(httpParam)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> headers) {
                        super.onSuccess(data, headers);

                        // The deleted row stays on screen until a subscriber to this event reloads
                        // the data.
                        EventBus.getDefault().post(new RefreshDataEvent("Fresh_SF_LIST"));
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> headers) {
                        super.onError(error, headers);
                        ToastUtils.showToast(error.getMessage());
                    }
                });

    }
}
