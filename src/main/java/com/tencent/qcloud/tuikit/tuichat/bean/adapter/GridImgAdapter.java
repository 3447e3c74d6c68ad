/*
 * List adapter that shows a grid of images. Each item is an image string; the adapter inflates it
 * into an im_msg_grid_img cell and loads it into that cell's iv view through ImageLoader.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.R;
import com.lib.image.ImageLoader;

import java.util.List;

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
