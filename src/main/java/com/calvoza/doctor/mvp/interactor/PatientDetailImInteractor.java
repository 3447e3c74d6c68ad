package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * One string argument selects the data. The result goes to callBack.
 */
public interface PatientDetailImInteractor<T> {
    void getList(RequestCallBack<T> callBack, String s);
}
