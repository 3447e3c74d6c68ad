package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * Consult id, inspect source and inspect type are passed as strings. The outcome goes to callBack.
 */
public interface CheckDetailInteractor<T> {

    void getList(RequestCallBack<T> callBack, String consultId,String inspectSource,String inspectType);

}
