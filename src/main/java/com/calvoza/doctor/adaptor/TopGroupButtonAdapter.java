/*
 * Renders the top-button entries of an ImGroupInfoBean as a two-column grid, using the same item
 * layout and logic as TopButtonAdapter but typed to the group model. Each cell shows the button
 * name, with text color and icon chosen by the entry's isIsClick flag.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.image.ImageLoader;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.ImGroupInfoBean;

import java.util.List;

public class TopGroupButtonAdapter extends BaseQuickAdapter<ImGroupInfoBean.ButtonsBean.TopButtonBean, BaseViewHolder> {

    /**
     * Installs a two-span GridLayoutManager on rvTopButton and binds this adapter to it during
     * construction.
     */
    public TopGroupButtonAdapter(List<ImGroupInfoBean.ButtonsBean.TopButtonBean> data, RecyclerView rvTopButton, Context mContext) {
        super(R.layout.item_top_button, data);
        rvTopButton.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvTopButton.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImGroupInfoBean.ButtonsBean.TopButtonBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getButtonElement().getName());
        ImageView ivTitle = helper.getView(R.id.iv_title);
        // Clicked entries use app_text_color and getIcon, and the rest use app_text_normal and
        // getAbnormalIcon. Setting both in every branch keeps recycled cells from showing a stale
        // state.
        if (item.isIsClick()) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_color));
            ImageLoader.getInstance().displayImage(ivTitle, item.getButtonElement().getIcon());
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_normal));
            ImageLoader.getInstance().displayImage(ivTitle, item.getButtonElement().getAbnormalIcon());
        }
    }
}
