package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * update sends one account string. Both calls report through callBack.
 */
public interface PersonalAccountInteractor<T> {

    void getList(RequestCallBack<T> callBack);

    void update(RequestCallBack<T> callBack, String account);
}
