/*
 * Paged request taking an int page, whose outcome arrives through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface AppointmentInteractor<T> {

    void appointmentList(RequestCallBack<T> callBack, int page);

}
