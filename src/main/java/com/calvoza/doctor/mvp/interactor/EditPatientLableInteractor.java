package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * deleteTag takes an int id; getList takes a string id, and addTag a label name and a patient id.
 */
public interface EditPatientLableInteractor<T> {

    void getList(RequestCallBack<T> callBack,String id);

    void addTag(RequestCallBack<T> callBack,String labelName,String patientId);

    void deleteTag(RequestCallBack<T> callBack,int id);

}
