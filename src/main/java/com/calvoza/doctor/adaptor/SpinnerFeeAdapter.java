/*
 * All rows share one click listener. Because it is handed only the view, it reads the row's tag,
 * set in convert, to learn which cost field was picked.
 */
package com.calvoza.doctor.adaptor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.DrugRomBean;

import java.util.List;

/**
 * Rows of the cost-field drop-down; a tapped row carries its position as its tag.
 */
public class SpinnerFeeAdapter extends BaseQuickAdapter<DrugRomBean.CostFieldsBean, BaseViewHolder> {
    private final MyItemClickListener mListener;

    public SpinnerFeeAdapter(MyItemClickListener listener, List<DrugRomBean.CostFieldsBean> data) {
        super(R.layout.item_dialog_tv, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugRomBean.CostFieldsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The tag is the item's index in the adapter data as getItemPosition finds it, set again
        // on every bind so recycled rows carry the right index.
        helper.itemView.setTag(getItemPosition(item));
        helper.itemView.setOnClickListener(mListener::onClick);
    }

    public interface MyItemClickListener {
        void onClick(View view);
    }
}
