package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * A string id and an int type select the list.
 */
public interface PatientRecordListInteractor<T> {

    void getList(RequestCallBack<T> callBack,String id,int type);

}
