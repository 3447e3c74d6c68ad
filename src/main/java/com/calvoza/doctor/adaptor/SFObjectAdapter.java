/*
 * Shows follow-up patients as rows in a RecyclerView and opens a private chat with a patient when
 * their row is tapped. The constructor attaches the adapter to the RecyclerView it is given, with
 * a vertical layout manager. bindData fills each row with the name, gender label, age string and
 * receipt status from one list entry. getItemLayoutId supplies the single row layout that the base
 * adapter inflates for every position.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.model.FollowInfoBean;

import io.rong.imkit.RongIM;

import java.util.List;

public class SFObjectAdapter extends BaseRecyclerAdapter<FollowInfoBean.FollowUpUserVoListBean> {

    private Context mContext;

    /**
     * Callers need not set the adapter themselves, because the constructor sets both the layout
     * manager and the adapter on the given RecyclerView.
     */
    public SFObjectAdapter(Context context, List<FollowInfoBean.FollowUpUserVoListBean> data, RecyclerView recyclerView) {
        super(context, data);
        this.mContext = context;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Returning false means the list never scrolls vertically on its own, so every row
                // has to fit in whatever space the RecyclerView is given.
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, FollowInfoBean.FollowUpUserVoListBean model) {

        holder.setText(R.id.sf_object_name, model.getPatientName());
        // Only gender code 1 gets the male label. Every other value, including 0 or an unexpected
        // code, shows the female label.
        String sex = model.getPatientGender() == 1 ? "男" : "女";
        String tvAge = CommonUtil.getAgeStr(model.getPatientAge(), model.getPatientMonths(), model.getPatientDays());
        holder.setText(R.id.sf_object_sex, sex);
        holder.setText(R.id.sf_object_age, tvAge);
        // Only status 2 shows the receipted label, so any other value falls to the not-receipted
        // text.
        if (model.getStatus() == 2) {
            holder.setText(R.id.sf_object_status, "已回执");//状态1:未回执；2:已回执
        } else {
            holder.setText(R.id.sf_object_status, "未回执");
        }

        //跳转到患者IM
        holder.itemView.setOnClickListener(view -> {
            // The id is read from the bound model when the row is tapped. The chat title uses the
            // patient name.
            String targetId = model.getUserId();
            RongIM.getInstance().startPrivateChat(mContext, targetId, model.getPatientName());
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sf_object;
    }
}
