/*
 * Five void requests share one callback type. Four take no arguments, and acceptOrder alone takes
 * a string id.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface HomeInteractor<T> {

    void initDoctor(RequestCallBack<T> callBack);

    void initSign(RequestCallBack<T> callBack);

    void getStatusNum(RequestCallBack<T> callBack);

    void newConsult(RequestCallBack<T> callBack);

    void acceptOrder(RequestCallBack<T> callBack,String id);
}
