/*
 * Binds IconBean entries into item_me_layout tiles, each an icon loaded with Glide plus a title.
 * Unlike the list adapters here, it does not attach itself to a RecyclerView.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseRecyclerAdapter;
import com.calvoza.doctor.base.RecyclerViewHolder;
import com.calvoza.doctor.model.IconBean;

import java.util.List;

public class MeInfoAdapter extends BaseRecyclerAdapter<IconBean> {
    private Context mContext;

    public MeInfoAdapter(Context context, List<IconBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, IconBean item) {
        ImageView imageView = holder.getImageView(R.id.iv);
        // Glide.with(mContext) ties the image load to that context's lifecycle.
        Glide.with(mContext).load(item.getIcon()).into(imageView);
        holder.setText(R.id.tv, item.getTitle());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_me_layout;
    }
}
