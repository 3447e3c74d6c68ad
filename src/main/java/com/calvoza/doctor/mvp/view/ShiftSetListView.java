/*
 * View callbacks: getList receives a list of ShiftListBean items, and initNum takes no arguments.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ShiftListBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface ShiftSetListView extends BaseView {

    void getList(List<ShiftListBean> shiftList);

    void initNum();
}
