/*
 * convert writes name and price straight into the row and maps the project type to its label.
 */
package com.calvoza.doctor.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.im.model.InspectBean;

import java.util.List;

/**
 * 检查检验单卡片里的项目：名称、价格，项目类型 1 为单项，其他为复合。
 */
public class InspectInfoAdapter extends BaseQuickAdapter<InspectBean, BaseViewHolder> {

    public InspectInfoAdapter(List<InspectBean> data) {
        super(R.layout.item_im_inspect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_type, "1".equals(item.getProjectType()) ? "单项" : "复合");
    }
}
