/*
 * View callbacks that receive a list of PatientGroupBean items, or a failure notice without
 * details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientGroupBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface PatientAllView extends BaseView {
    void getListSucc(List<PatientGroupBean> list);

    void getListErr();
}
