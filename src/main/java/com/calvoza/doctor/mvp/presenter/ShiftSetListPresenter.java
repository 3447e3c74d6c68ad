package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * Declares the shift list plus a head count selected by an int code.
 */
public interface ShiftSetListPresenter extends BasePresenter {

    /**
     * 获取排班中人数
     * @param code 类型
     */
    void initNum(int code);

    void getList();
}
