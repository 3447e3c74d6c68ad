/*
 * Binds patients into item_patient rows with name, an age label, a consult status badge, gender
 * icons and a send button that opens a chat with that patient. The caller must attach the adapter
 * to a RecyclerView itself.
 */
package com.calvoza.doctor.adaptor;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.model.PatientGroupBean;
import com.calvoza.doctor.util.TxSdkUtils;

import java.util.List;

public class PatientAllAdapter extends BaseQuickAdapter<PatientGroupBean.PatientListBean, BaseViewHolder> {
    private Context mContext;

    public PatientAllAdapter(Context context,List<PatientGroupBean.PatientListBean> list) {
        //设置布局id
        super(R.layout.item_patient, list);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientGroupBean.PatientListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The age label is built from years, months and days by CommonUtil.getAgeStr.
        helper.setText(R.id.tv_sex, "" + CommonUtil.getAgeStr(item.getAge(),item.getMonths(),item.getDays()));

        ImageView iv_consult =  helper.getView(R.id.iv_consult);
        // The badge shows only when DataUtil.idNotNull accepts the status list. When the list
        // holds several statuses, 1 wins over 2 and 2 wins over 8, so a list of 8 and 2 shows
        // ic_patient_jiezhen.
        if (DataUtil.idNotNull(item.getConsultStatusList())) {
            iv_consult.setVisibility(View.VISIBLE);
            if (item.getConsultStatusList().contains(1)) {
                iv_consult.setImageResource(R.drawable.ic_patient_daijiezhen);
            } else if (item.getConsultStatusList().contains(2)) {
                iv_consult.setImageResource(R.drawable.ic_patient_jiezhen);
            } else if (item.getConsultStatusList().contains(8)) {
                iv_consult.setImageResource(R.drawable.ic_patient_yiyuyu);
            }
        }else{
            iv_consult.setVisibility(View.GONE);
        }

        // Context.getDrawable(int) needs API 21, hence the version check. Below that level, and
        // for genders other than 1 and 2, this bind leaves the sex icon and the avatar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (item.getGender() == 1) {
                helper.setImageDrawable(R.id.iv_sex,mContext .getDrawable(R.drawable.ic_sex_man));
                helper.setImageDrawable(R.id.iv,mContext .getDrawable(R.drawable.icon_man));
            } else if (item.getGender() == 2) {
                helper.setImageDrawable(R.id.iv_sex,mContext .getDrawable(R.drawable.ic_sex_woman));
                helper.setImageDrawable(R.id.iv,mContext .getDrawable(R.drawable.icon_women));
            }
        }
        // The send button opens a chat through TxSdkUtils, keyed by the user id as a string and
        // passing the patient name.
        helper.getView(R.id.iv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TxSdkUtils.startChatActivity(String.valueOf(item.getUserId()), item.getName());
            }
        });
    }
}
