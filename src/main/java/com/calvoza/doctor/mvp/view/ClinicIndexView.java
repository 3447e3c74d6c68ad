/*
 * View callbacks that receive a RoomAllDoctorBean on success, or a failure notice without details.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.RoomAllDoctorBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface ClinicIndexView extends BaseView {

    void getDocListSucc(RoomAllDoctorBean roomAllDoctorBean);

    void getDocListErr();
}
