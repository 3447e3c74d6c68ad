package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * The patient id string selects the data. The result goes to callBack.
 */
public interface PatientDetailImInteractor<T> {
    void getList(RequestCallBack<T> callBack, String patientId);
}
