/*
 * View callbacks: getList receives a DoctorInfoBean, and update signals without data.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface PersonalAccountView extends BaseView {
    void getList(DoctorInfoBean doctorInfoBean);

    void update();

}
