/*
 * Binds each follow-up entry of a patient to a row showing its name, creation time, receipt status
 * and content. On construction it attaches itself to the given RecyclerView with a vertical
 * layout.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.model.FollowInfoBean;

import java.util.List;

public class SFInfoContentAdapter  extends BaseRecyclerAdapter<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> {
    private Context mContext;

    /**
     * The constructor both hands the data to the base class and installs the adapter on the
     * RecyclerView, so creating it is enough to populate the inner list.
     */
    public SFInfoContentAdapter(Context context, List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> data, RecyclerView recyclerView) {
        super(context, data);

        mContext = context;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(this);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // There is a single view type: the same layout id is returned whatever viewType is.
        return R.layout.s_f_info_content_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean item) {

        TextView tvName = holder.getTextView(R.id.tv_icontent_name);
        TextView tvTime = holder.getTextView(R.id.tv_icontent_time);
        TextView tvStatus = holder.getTextView(R.id.tv_icontent_status);
        TextView tvContent = holder.getTextView(R.id.tv_icontent_content);

        tvName.setText(item.getName());
        tvTime.setText(item.getCreateTime());
        // Status 1 shows 未回执 (no receipt yet); every other value shows 已回执 (receipted).
        tvStatus.setText(item.getStatus() == 1 ? "未回执" :"已回执");
        tvContent.setText(item.getContent());




    }


}
