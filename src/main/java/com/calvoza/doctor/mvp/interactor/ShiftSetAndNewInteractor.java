package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * initUpdate takes the same shiftsName, start and end as initAdd, plus shiftsId first.
 */
public interface ShiftSetAndNewInteractor<T> {

    void initAdd(RequestCallBack<T> callBack, String shiftsName, String start, String end);//新增

    void initUpdate(RequestCallBack<T> callBack, String shiftsId, String shiftsName, String start, String end);//编辑

    /**
     * Deletion is keyed by the shift id.
     */
    void shiftDelete(RequestCallBack<T> callBack, String shiftsId);//删除班次

}
