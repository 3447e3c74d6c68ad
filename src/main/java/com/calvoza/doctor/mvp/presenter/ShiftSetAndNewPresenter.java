package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * Add and update share the shift name and time strings; update also takes the shift id, first.
 */
public interface ShiftSetAndNewPresenter extends BasePresenter {

    /**
     * 新增排班
     * @param shiftName 班次名称
     * @param starTime 开始时间
     * @param endTime 结束时间
     */
    void initAdd(String shiftName,String starTime,String endTime);

    /**
     * 编辑排班
     * @param shiftId 班次id
     * @param shiftName 班次名称
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    void initUpdate( String shiftId,String shiftName,String startTime,String endTime);


    /**
     * Deletion needs only the shift id.
     */
    void shiftDelete(String shiftId);
}
