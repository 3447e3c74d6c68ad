/*
 * convert fills in the name, specification and price for each drug, and passes its image url to
 * the shared ImageLoader together with ic_drug_default.
 */
package com.calvoza.doctor.im.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.image.ImageLoader;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.message.RecommendDrugMessage;

import java.util.List;

/**
 * 推荐药品卡片里的药品：名称、规格、价格和图片。医生端点击药品不跳转，click 只对患者端有意义。
 */
public class ReccomDurgAdapter extends BaseQuickAdapter<RecommendDrugMessage.DrugInfoListBean, BaseViewHolder> {

    /**
     * The click argument is accepted but not stored, so this adapter gives rows no click handling.
     */
    public ReccomDurgAdapter(List<RecommendDrugMessage.DrugInfoListBean> data, String click) {
        super(R.layout.im_msg_recommend_drug_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendDrugMessage.DrugInfoListBean item) {
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_spec, item.getSpecification())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        ImageView imageView = holder.getView(R.id.iv);
        ImageLoader.getInstance().displayImage(imageView, item.getImage(), R.mipmap.ic_drug_default);
    }
}
