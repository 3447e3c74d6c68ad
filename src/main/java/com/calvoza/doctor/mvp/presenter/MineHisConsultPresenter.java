package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MineHisConsultPresenter extends BasePresenter{
    /**
     * The history query takes an int page, patient name and time range strings, and an int type.
     */
    void getList(int page,String patientName,String startTime,String endTime,int type);
}
