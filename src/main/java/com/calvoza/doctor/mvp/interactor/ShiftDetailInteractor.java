package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * getList is keyed by shiftsId, while delete is keyed by unqiueCode.
 */
public interface ShiftDetailInteractor<T> {

    void getList(RequestCallBack<T> callBack, String shiftsId);//班次详情

    void delete(RequestCallBack<T> callBack, String unqiueCode);//删除班次

}
