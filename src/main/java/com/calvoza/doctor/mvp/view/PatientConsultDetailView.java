/*
 * Single view callback that delivers one ConsultDetailBean; no failure callback is declared.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.ConsultDetailBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface PatientConsultDetailView  extends BaseView {
    void getList(ConsultDetailBean consultDetailBean);
}
