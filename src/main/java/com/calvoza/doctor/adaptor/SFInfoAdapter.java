/*
 * Lists the patients of one follow-up, each row showing name, gender and age above a nested list
 * of that patient's follow-up entries. For every bound row a new SFInfoContentAdapter is built,
 * and it attaches itself to the row's inner RecyclerView. Tapping an inner entry opens a chat with
 * that entry's user id, titled with the patient's name.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.util.TxSdkUtils;

import java.util.List;

public class SFInfoAdapter extends BaseRecyclerAdapter<FollowInfoBean.FollowUpDetailListBean> {
    private Context mContext;

    public SFInfoAdapter(Context context, List<FollowInfoBean.FollowUpDetailListBean> data, RecyclerView recyclerView) {
        super(context, data);

        mContext = context;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(this);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.s_f_info_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final FollowInfoBean.FollowUpDetailListBean item) {

        TextView name = holder.getTextView(R.id.tv_info_name);
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_sf_info_content_list);

        // Gender code 2 shows 女 (female); any other value shows 男 (male).
        name.setText(item.getPatientName() + "  "
                + (item.getPatientGender() == 2 ? "女" : "男") + "  "
                + item.getPatientAge() + "岁");

        SFInfoContentAdapter sfInfoContentAdapter = new SFInfoContentAdapter(mContext, item.getFollowUpVoList(), rv);

        sfInfoContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the same follow-up list the inner adapter was built
                // from, so it picks the tapped entry.
                TxSdkUtils.startChatActivity(item.getFollowUpVoList().get(position).getUserId(), item.getPatientName());
            }
        });
    }


}
