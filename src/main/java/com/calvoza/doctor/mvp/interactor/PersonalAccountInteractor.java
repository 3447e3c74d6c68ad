package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * update sends one avatar URL string. Both calls report through callBack.
 */
public interface PersonalAccountInteractor<T> {

    void getList(RequestCallBack<T> callBack);

    void update(RequestCallBack<T> callBack, String avatar);
}
