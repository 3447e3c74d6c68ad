/*
 * Shows each DictBean as a round button labelled with its value. Checked entries get a theme-color
 * fill with white text, and unchecked entries get a white fill with the normal text color.
 */
package com.calvoza.doctor.adaptor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.inspect.DictBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class InspetRadioAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {
    public InspetRadioAdapter(List<DictBean> data) {
        super(R.layout.item_rv_ins_radio, data);
        // Registers btn for BaseQuickAdapter child click callbacks. The adapter only reads
        // isCheck, so whoever handles that click must update the beans and refresh the rows before
        // the colors change.
        addChildClickViewIds(R.id.btn);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DictBean dictBean) {
        QMUIRoundButton btn = baseViewHolder.getView(R.id.btn);
        btn.setText(dictBean.getValue());
        if (dictBean.isCheck()) {
            btn.setBackgroundColor(getContext().getResources().getColor(R.color.theme_color));
            btn.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            btn.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            btn.setTextColor(getContext().getResources().getColor(R.color.app_text_color));
        }
    }
}
