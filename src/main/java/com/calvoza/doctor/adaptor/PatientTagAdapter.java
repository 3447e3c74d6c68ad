/*
 * Shows a patient's labels as white tags in a five-column grid, each tag showing the label name.
 * The constructor adds a spacing decoration, sets the grid layout manager and attaches the adapter
 * to the given RecyclerView.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.utils.ScreenUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.model.PatientInfoBean;

import java.util.List;

public class PatientTagAdapter extends BaseRecyclerAdapter<PatientInfoBean.LabelListBean> {
    private Context mContext;

    public PatientTagAdapter(Context ctx, List<PatientInfoBean.LabelListBean> list, RecyclerView mRecyclerView) {
        super(ctx, list);
        this.mContext = ctx;
        mRecyclerView.addItemDecoration(new MarginDecoration(mContext));
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(this);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, PatientInfoBean.LabelListBean item) {
        holder.setText(R.id.tag_name, item.getLabelName());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_tag_white;
    }


    /**
     * Adds 0.5 dp on every side of each tag, so neighbouring tags end up 1 dp apart and outer tags
     * sit 0.5 dp from the list edge.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            // The dp value is converted to pixels once here, so getItemOffsets only reuses the
            // stored margin.
            margin = ScreenUtil.dip2px(context, 0.5f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(margin, margin, margin, margin);
        }
    }
}
