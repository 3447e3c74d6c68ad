package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * initUpdate takes the same label, start and end as initAdd, plus id.
 */
public interface ShiftSetAndNewInteractor<T> {

    void initAdd(RequestCallBack<T> callBack, String label, String start, String end);//新增

    void initUpdate(RequestCallBack<T> callBack, String id, String label, String start, String end);//编辑

    /**
     * Deletion is keyed by label, not id.
     */
    void shiftDelete(RequestCallBack<T> callBack, String label);//删除班次

}
