/*
 * One listener serves every row and receives only the tapped view, so it reads the view's tag to
 * know which pharmacy row was chosen.
 */
package com.calvoza.doctor.adaptor;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.DrugRomBean;

import java.util.List;

/**
 * Rows of the pharmacy drop-down; a tapped row carries its position as its tag.
 */
public class SpinnerPharmacyAdapter extends BaseQuickAdapter<DrugRomBean.DrugRoomListBean, BaseViewHolder> {
    private final MyItemClickListener mListener;

    public SpinnerPharmacyAdapter(MyItemClickListener listener, List<DrugRomBean.DrugRoomListBean> data) {
        super(R.layout.item_dialog_tv, data);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugRomBean.DrugRoomListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Set on each bind, so a recycled row view always carries the index of the pharmacy it now
        // shows.
        helper.itemView.setTag(getItemPosition(item));
        helper.itemView.setOnClickListener(mListener::onClick);
    }

    public interface MyItemClickListener {
        void onClick(View view);
    }
}
