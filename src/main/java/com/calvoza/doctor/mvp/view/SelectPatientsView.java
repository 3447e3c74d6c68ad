/*
 * View callbacks that receive a list of GroupPatientBean items, or a failure notice without
 * details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.GroupPatientBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface SelectPatientsView extends BaseView {
    void getListSucc(List<GroupPatientBean> groupPatientBeans);


    void getListErr();
}
