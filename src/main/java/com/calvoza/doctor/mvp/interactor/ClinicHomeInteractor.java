package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * initEvalute takes an int progress alongside two string ids. All results go to callBack.
 */
public interface ClinicHomeInteractor<T> {

    void getList(RequestCallBack<T> callBack, String id,String patientId);

    void follow(RequestCallBack<T> callBack,String patientId);

    void outRoom(RequestCallBack<T> callBack,String id);

    void initEvalute(RequestCallBack<T> callBack,String id,String orderId,int progress);
}
