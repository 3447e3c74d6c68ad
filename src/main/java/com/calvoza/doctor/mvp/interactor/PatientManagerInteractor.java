package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * keyword is the only filter. The result arrives through callBack.
 */
public interface PatientManagerInteractor<T> {

    void getList(RequestCallBack<T> callBack, String keyword);

}
