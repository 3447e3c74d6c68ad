/*
 * List request keyed by one string id, reporting its outcome through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface InterrogationRecordInteractor<T> {

    void getList(RequestCallBack<T> callBack,String id);

}
