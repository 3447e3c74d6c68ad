/*
 * getList takes an int page and msgRead an int id, and both report via the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface SystemMessageInteractor<T> {

    void getList(RequestCallBack<T> callBack, int page);

    void msgRead(RequestCallBack<T> callBack, int id);

}
