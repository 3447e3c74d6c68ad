/*
 * A BaseQuickAdapter over a list of strings. It inflates im_msg_grid_raise for each item and puts
 * the string into that cell's tv_tag view.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

/**
 * The tags of a rating, one per cell.
 */
public class GridRaiseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridRaiseAdapter(List<String> data) {
        super(R.layout.im_msg_grid_raise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Runs for every bound cell, so a recycled holder always gets the current item's text.
        helper.setText(R.id.tv_tag, item);
    }
}
