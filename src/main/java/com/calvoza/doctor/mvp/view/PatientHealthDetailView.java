/*
 * View callbacks that receive a HealthInfoBean on success, or a failure notice without details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.HealthInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface PatientHealthDetailView extends BaseView {
    void getListSucc(HealthInfoBean healthInfoBean);

    void getListErr();
}
