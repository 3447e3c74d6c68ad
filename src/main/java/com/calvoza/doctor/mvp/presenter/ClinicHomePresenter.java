package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * follow is keyed by doctor id and outRoom by room id; getList and initEvalute take both.
 */
public interface ClinicHomePresenter extends BasePresenter {
    void getList(String doctorId,String roomId);
    void follow(String docId);
    void outRoom(String roomId);

    /**
     * 初始化评价数据
     * @param doctorId 医生id
     * @param roomId 诊室id
     * @param page 页码
     */
    void initEvalute(String doctorId,String roomId,int page);
}
