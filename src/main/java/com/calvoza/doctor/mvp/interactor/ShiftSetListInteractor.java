package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * initNum takes an int num, the hourly upper limit. Both calls report through callBack.
 */
public interface ShiftSetListInteractor<T> {

    void getList(RequestCallBack<T> callBack);//获取班次
    void initNum(RequestCallBack<T> callBack,int num);//开关号源
}
