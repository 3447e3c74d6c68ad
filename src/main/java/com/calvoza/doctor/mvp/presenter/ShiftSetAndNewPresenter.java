package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * Add and update share the days and time strings; update also takes the shift id.
 */
public interface ShiftSetAndNewPresenter extends BasePresenter {

    /**
     * 新增排班
     * @param days 天数
     * @param starTime 开始时间
     * @param endTime 结束时间
     */
    void initAdd(String days,String starTime,String endTime);

    /**
     * 编辑排班
     * @param days 天数
     * @param starTime 开始时间
     * @param endTime 结束时间
     * @param id 排班id
     */
    void initUpdate( String days,String starTime,String endTime,String id);


    /**
     * Deletion needs only the shift id.
     */
    void shiftDelete(String id);
}
