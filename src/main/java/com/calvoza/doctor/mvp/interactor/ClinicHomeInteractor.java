package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * initEvalute takes an int page number alongside the doctor and room ids. Results go to callBack.
 */
public interface ClinicHomeInteractor<T> {

    void getList(RequestCallBack<T> callBack, String doctorId,String roomId);

    void follow(RequestCallBack<T> callBack,String doctorId);

    void outRoom(RequestCallBack<T> callBack,String roomId);

    void initEvalute(RequestCallBack<T> callBack,String doctorId,String roomId,int pageNum);
}
