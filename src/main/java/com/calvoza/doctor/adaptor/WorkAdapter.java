/*
 * Lists consultation orders with load-more support. Each row is filled with patient name, sex and
 * age, consult content, creation time, wait time and a type tag drawable. The consult status
 * decides which of three action views is visible, and tapping the row opens the consult detail web
 * page for that consult id. Taps on btn_jiezhen and iv_status_chuli are registered as child clicks
 * for the adapter's owner to handle.
 */
package com.calvoza.doctor.adaptor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.other.DateTimeUtil;
import com.lib.other.TimeAgoUtils;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.ConsultBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<ConsultBean.ListBean, BaseViewHolder> implements LoadMoreModule {
  public WorkAdapter(List<ConsultBean.ListBean> data) {
    super(R.layout.item_work_order, data);
    // Registering these ids lets BaseQuickAdapter route their taps to an item-child click listener
    // set on this adapter.
    addChildClickViewIds(R.id.btn_jiezhen, R.id.iv_status_chuli);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder baseViewHolder, ConsultBean.ListBean item) {
    String sex = CommonUtil.getSex(item.getPatientGender());
    // The age text combines years, months and days, and is then wrapped with sex as "(sex age)" in
    // tv_patient_sex.
    String ageStr = CommonUtil.getAgeStr(item.getPatientAge(), item.getPatientMonths(), item.getPatientDays());
    baseViewHolder
        .setText(R.id.tv_patient_name, item.getPatientName())
        .setText(R.id.tv_disease_name, item.getConsultContent())
        .setText(R.id.tv_disease_time, DateTimeUtil.stampToDateStr(item.getCreateTime() + ""))
        .setText(R.id.tv_patient_sex, "(" + sex + " " + ageStr + ")");
    //数据初始化
    ImageView ivTag = baseViewHolder.getView(R.id.iv_tag);
    ImageView ivStatusChuli = baseViewHolder.getView(R.id.iv_status_chuli);
    QMUIRoundButton btnJiezhen = baseViewHolder.getView(R.id.btn_jiezhen);
    // A zero wait time clears tv_start_time.
    if (item.getWaitTime() != 0) {
      baseViewHolder.setText(R.id.tv_start_time, TimeAgoUtils.format(item.getWaitTime()));
    } else {
      baseViewHolder.setText(R.id.tv_start_time, "");
    }
    ImageView ivArrow = baseViewHolder.getView(R.id.iv_arrow);

    //标签赋值
    ivTag.setBackgroundResource(CommonUtil.getTypeDrawable(getContext(), item.getConsultType()));
    //根据状态赋值
    int consultStatus = item.getConsultStatus();
    // All three views are hidden first because holders are recycled; without this, a row could
    // keep a button or icon from an earlier item. Status 2 shows iv_status_chuli and status 1
    // shows btn_jiezhen. Status 8 shows iv_status_chuli for consult type 27 and iv_arrow
    // otherwise. Any other status leaves all three hidden.
    ivStatusChuli.setVisibility(View.GONE);
    btnJiezhen.setVisibility(View.GONE);
    ivArrow.setVisibility(View.GONE);
    if (consultStatus == 2) {
      ivStatusChuli.setVisibility(View.VISIBLE);
    } else if (consultStatus == 1) {

      btnJiezhen.setVisibility(View.VISIBLE);
    } else if (consultStatus == 8) {
      if (item.getConsultType() == 27) {
        ivStatusChuli.setVisibility(View.VISIBLE);
      } else {
        ivArrow.setVisibility(View.VISIBLE);
      }
    }
    // The listener captures this row's item. When CommonUtil.onClick() returns true the tap is
    // dropped; otherwise the detail URL is built with consultId as a query parameter and opened
    // with the patient id.
    baseViewHolder.getView(R.id.item_view).setOnClickListener(v -> {
      if (CommonUtil.onClick()) {
        return;
      }
      AppManager.getInstance().goWeb(v.getContext(), WebUrlConfig.CONSULTDETAIL + "?consultId=" + item.getConsultId(), "问诊详情", item.getPatientId(), true);
    });
  }
}
