/*
 * Each label string is bound as is into tv_tag of im_msg_grid_raise; the adapter keeps no other
 * state.
 */
package com.calvoza.doctor.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;

import java.util.List;

/**
 * 服务评价卡片里的评价标签。
 */
public class GridRaiseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridRaiseAdapter(List<String> data) {
        super(R.layout.im_msg_grid_raise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
