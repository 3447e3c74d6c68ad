package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * login takes a boolean agreement flag after phone and SMS code. Both report through callBack.
 */
public interface LoginInteractor<T> {

    void getCode(RequestCallBack<T> callBack, String phone);

    void login(RequestCallBack<T> callBack, String phone, String code, boolean agreed);

}
