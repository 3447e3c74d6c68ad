package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * A string patient id and an int page number select the list.
 */
public interface PatientRecordListInteractor<T> {

    void getList(RequestCallBack<T> callBack,String patientId,int pageNum);

}
