/*
 * View callbacks: getList receives a list of PlanOverDetailsBean items, and delete signals without
 * data.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PlanOverDetailsBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface ShiftDetailView extends BaseView {
    void getList(List<PlanOverDetailsBean> planOverDetailBeans);

    void delete();
}
