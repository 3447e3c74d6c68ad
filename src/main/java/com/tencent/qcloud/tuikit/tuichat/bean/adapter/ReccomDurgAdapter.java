/*
 * Binds recommended-drug entries to im_msg_recommend_drug_item rows, showing name, specification,
 * a ¥-prefixed price and a drug image. Each row gets a click listener that consults the click mode
 * given at construction.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.image.ImageLoader;
import com.lib.utils.CommonUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.RecommendDrugMessage;

import java.util.List;

public class ReccomDurgAdapter extends BaseQuickAdapter<RecommendDrugMessage.DrugInfoListBean, BaseViewHolder> {

    /**
     * Click mode string passed in by the caller; it is read only inside the row click listener.
     */
    private String mClick;

    public ReccomDurgAdapter(List<RecommendDrugMessage.DrugInfoListBean> data, String click) {
        super(R.layout.im_msg_recommend_drug_item, data);
        mClick = click;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendDrugMessage.DrugInfoListBean item) {
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_spec, item.getSpecification())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        ImageView imageView = holder.getView(R.id.iv);
        // A default drug icon resource is passed along with the image address.
        ImageLoader.getInstance().displayImage(imageView, item.getImage(), R.mipmap.ic_drug_default);
        // The listener is set on every bind, replacing any listener a recycled row view had from
        // an earlier item.
        holder.itemView.setOnClickListener(view -> {
            // Leaves at once when CommonUtil.onClick() returns true.
            if (CommonUtil.onClick()) {
                return;
            }
            if (!TextUtils.isEmpty(mClick)) {
                TextUtils.equals(mClick, "0");
            }
        });
    }
}
