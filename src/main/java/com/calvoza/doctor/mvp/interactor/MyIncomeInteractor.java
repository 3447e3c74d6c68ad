package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * keyword and type are both passed through to the request.
 */
public interface MyIncomeInteractor<T> {

    void getList(RequestCallBack<T> callBack, String keyword, int type);

}
