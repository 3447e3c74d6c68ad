/*
 * View callbacks that receive a single PatientRecordBean on success, or a failure notice.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientRecordBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface PatientRecordListView extends BaseView {

    void getListSucc(PatientRecordBean list);


    void getListErr();
}
