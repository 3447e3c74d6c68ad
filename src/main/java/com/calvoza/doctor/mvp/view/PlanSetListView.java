/*
 * View callbacks: getList receives one PlanSetListBean, findDate receives a list of
 * FindPlanDateBean items, and delplan signals without data.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.FindPlanDateBean;
import com.calvoza.doctor.model.PlanSetListBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface PlanSetListView extends BaseView {

    void getList(PlanSetListBean planSetListBeans);

    void findDate(List<FindPlanDateBean> findPlanDateBeans);

    void delplan();
}
