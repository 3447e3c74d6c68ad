/*
 * Declares one call loading the appointment list by page number.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface AppointmentPresenter extends BasePresenter {
    void appointmentList(int pageNumber);
}
