/*
 * Single view callback that delivers one PatientInfoBean; failures have no callback here.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

//患者详情_Im界面
public interface PatientDetialImView extends BaseView {
    void getList(PatientInfoBean patientInfoBean);
}
