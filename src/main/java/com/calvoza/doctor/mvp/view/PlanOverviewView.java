/*
 * View callbacks: getList receives a list of ShiftListBean items, while updateCycle, updateSign,
 * addcycle and addSingle take no arguments.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ShiftListBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface PlanOverviewView extends BaseView {

    void getList(List<ShiftListBean> shiftListBeans);

    void updateCycle();

    void updateSign();

    void addcycle();

    void addSingle();
}
