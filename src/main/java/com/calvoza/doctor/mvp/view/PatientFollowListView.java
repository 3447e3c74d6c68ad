/*
 * View callbacks that receive a list of PatientFollowUpRecordBean items, or a failure notice
 * without details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientFollowUpRecordBean;
import com.calvoza.doctor.mvp.base.BaseView;

import java.util.List;

public interface PatientFollowListView  extends BaseView {
    void getListSucc(List<PatientFollowUpRecordBean> list);

    void getListErr();
}
