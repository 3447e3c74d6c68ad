/*
 * Paged list request that takes an int page and reports through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface GroupConsultaInteractor<T> {

    void getList(RequestCallBack<T> callBack,int page);

}
