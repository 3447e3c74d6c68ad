/*
 * List request selected by an int type, with results arriving through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface HistoryEditInputInteractor<T> {

    void getList(RequestCallBack<T> callBack,int type);

}
