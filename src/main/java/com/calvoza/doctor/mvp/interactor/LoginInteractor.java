package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * login takes a boolean flag after phone and pwd. Both calls report through callBack.
 */
public interface LoginInteractor<T> {

    void getCode(RequestCallBack<T> callBack, String phone);

    void login(RequestCallBack<T> callBack, String phone, String pwd, boolean flag);

}
