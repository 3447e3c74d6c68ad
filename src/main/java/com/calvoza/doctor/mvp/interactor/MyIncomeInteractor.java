package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * time is passed through to the request; type only picks the success code.
 */
public interface MyIncomeInteractor<T> {

    void getList(RequestCallBack<T> callBack, String time, int type);

}
