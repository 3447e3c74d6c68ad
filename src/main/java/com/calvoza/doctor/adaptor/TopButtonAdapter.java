/*
 * Binds the top-button entries of an ImInfoBean into a two-column grid. Each cell shows the button
 * name and one of two icons, chosen by the entry's isIsClick flag. The constructor wires the
 * adapter into the supplied RecyclerView, so creating it is enough to display the list.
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
import com.calvoza.doctor.model.ImInfoBean;

import java.util.List;

public class TopButtonAdapter extends BaseQuickAdapter<ImInfoBean.ButtonsBean.TopButtonBean, BaseViewHolder> {

    /**
     * Sets a GridLayoutManager with span 2 and attaches this adapter. Callers pass the list to
     * show and need not call setAdapter themselves.
     */
    public TopButtonAdapter(List<ImInfoBean.ButtonsBean.TopButtonBean> data, RecyclerView rvTopButton, Context mContext) {
        super(R.layout.item_top_button, data);
        rvTopButton.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvTopButton.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImInfoBean.ButtonsBean.TopButtonBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getButtonElement().getName());
        ImageView ivTitle = helper.getView(R.id.iv_title);
        // Both branches set the text color and the image, so a recycled row never keeps the
        // styling of its previous item.
        if (item.isIsClick()) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_color));
            ImageLoader.getInstance().displayImage(ivTitle, item.getButtonElement().getIcon());
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_normal));
            ImageLoader.getInstance().displayImage(ivTitle, item.getButtonElement().getAbnormalIcon());
        }
    }
}
