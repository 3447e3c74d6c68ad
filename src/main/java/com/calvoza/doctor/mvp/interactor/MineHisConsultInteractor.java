package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * Filters by patient name, time range and type on top of paging.
 */
public interface MineHisConsultInteractor<T> {
    void getList(RequestCallBack<T> callBack,int page,String patientName,String startTime,String endTime,int type);
}
