/*
 * View callbacks that receive an AppointmentBean on success, or a failure notice with no payload.
 */
package com.calvoza.doctor.mvp.view;

import com.calvoza.doctor.model.AppointmentBean;
import com.calvoza.doctor.mvp.base.BaseView;

public interface AppointmentView extends BaseView {
    void appointmentListSucc(AppointmentBean appointmentBean);


    void appointmentListErr();
}
