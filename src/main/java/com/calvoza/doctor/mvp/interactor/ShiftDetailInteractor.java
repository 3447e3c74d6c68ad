package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * getList is keyed by courseId, while delete is keyed by scheduleId.
 */
public interface ShiftDetailInteractor<T> {

    void getList(RequestCallBack<T> callBack, String courseId);//班次详情

    void delete(RequestCallBack<T> callBack, String scheduleId);//删除班次

}
