package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * Clinic home calls are each keyed by doctor id; getList also needs a relation id.
 */
public interface ClinicHomePresenter extends BasePresenter {
    void getList(String relationId,String docId);
    void follow(String docId);
    void outRoom(String docId);

    /**
     * 初始化评价数据
     * @param doctorId 医生id
     * @param illId 问诊id
     * @param mode 问诊模式
     */
    void initEvalute(String doctorId,String illId,int mode);
}
