package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * Declares the shift list plus setting the hourly head-count limit to an int num.
 */
public interface ShiftSetListPresenter extends BasePresenter {

    /**
     * 获取排班中人数
     * @param num 每小时人数上限
     */
    void initNum(int num);

    void getList();
}
