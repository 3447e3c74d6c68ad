/*
 * Each cell passes its url and the iv ImageView to the shared ImageLoader, so a recycled cell is
 * given its new url on every bind.
 */
package com.calvoza.doctor.im.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.image.ImageLoader;
import com.calvoza.doctor.R;

import java.util.List;

/**
 * 消息卡片里的图片九宫格，每项是图片地址。
 */
public class GridImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridImgAdapter(List<String> data) {
        super(R.layout.im_msg_grid_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv);
        ImageLoader.getInstance().displayImage(imageView, item);
    }
}
