/*
 * Argument-free list request that reports its outcome through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface SelectPatientsInteractor<T> {

    void getList(RequestCallBack<T> callBack);

}
