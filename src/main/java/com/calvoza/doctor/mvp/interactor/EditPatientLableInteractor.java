package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * deleteTag takes an int id, while getList and addTag take string ids.
 */
public interface EditPatientLableInteractor<T> {

    void getList(RequestCallBack<T> callBack,String id);

    void addTag(RequestCallBack<T> callBack,String id,String name);

    void deleteTag(RequestCallBack<T> callBack,int id);

}
