/*
 * Lists account flow entries in my_income_item rows: the operation name, a signed amount and the
 * creation time. The adapter sets a vertical LinearLayoutManager on the given RecyclerView and
 * attaches itself.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.TimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.AccountWaterBean;

import java.util.List;

public class MyIncomeAdapter  extends BaseQuickAdapter<AccountWaterBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MyIncomeAdapter(Context context, List<AccountWaterBean.ListBean> list, RecyclerView rv) {
        //设置布局id
        super(R.layout.my_income_item, list);
        mContext = context;
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountWaterBean.ListBean item) {
        helper.setText(R.id.tv_income_item_title, item.getOperateName());
        // Zero and positive amounts get an explicit plus sign, so 5 shows as +5 and 0 as +0.
        // Negative amounts already carry a minus sign from string conversion, so -3 shows as -3.
        if (item.getOperateMoney() >= 0) {
            helper.setText(R.id.tv_income_item_price, "+" + item.getOperateMoney() + "");
        } else {
            helper.setText(R.id.tv_income_item_price, item.getOperateMoney() + "");
        }

        // The creation timestamp is formatted to seconds with the pattern given here.
        helper.setText(R.id.tv_income_item_date, TimeUtil.timeStamp2Date(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
