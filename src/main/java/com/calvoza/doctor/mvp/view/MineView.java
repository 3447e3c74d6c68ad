/*
 * View callbacks that deliver an ElectronicSignatureBean to initSign and a DoctorInfoBean to
 * initDoctor; neither has a failure callback.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface MineView extends BaseView {

    void initSign(ElectronicSignatureBean electronicSignatureBean);

    void initDoctor(DoctorInfoBean doctorInfoBean);
}
