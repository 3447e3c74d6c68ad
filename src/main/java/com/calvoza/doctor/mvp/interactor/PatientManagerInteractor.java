package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * patientId is the only argument. The result arrives through callBack.
 */
public interface PatientManagerInteractor<T> {

    void getList(RequestCallBack<T> callBack, String patientId);

}
