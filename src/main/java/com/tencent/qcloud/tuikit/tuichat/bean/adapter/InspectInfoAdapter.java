/*
 * Binds each InspectBean of an inspection form to an item_im_inspect row, filling in its name,
 * price and a type label.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.msg.InspectFormMessage;

import java.util.List;

public class InspectInfoAdapter extends BaseQuickAdapter<InspectFormMessage.InspectBean, BaseViewHolder> {

    public InspectInfoAdapter(List<InspectFormMessage.InspectBean> data) {
        super(R.layout.item_im_inspect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectFormMessage.InspectBean item) {
        helper.setText(R.id.tv_title, item.getName()).setText(R.id.tv_price, item.getPrice());
        // Only a projectType of exactly "1" gets the single-item label 单项. Any other value,
        // including an empty one, shows the composite label 复合.
        if (item.getProjectType().equals("1")) {
            helper.setText(R.id.tv_type, "单项");
        } else {
            helper.setText(R.id.tv_type, "复合");
        }
    }
}
