/*
 * Group requests: list all with no arguments, create by name, and delete by an int id, each
 * reporting through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface PatientGroupInteractor<T> {

    void getList(RequestCallBack<T> callBack);

    void newGroup(RequestCallBack<T> callBack,String name);

    void delGroup(RequestCallBack<T> callBack,int id);
}
