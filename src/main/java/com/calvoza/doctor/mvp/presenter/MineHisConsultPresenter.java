package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MineHisConsultPresenter extends BasePresenter{
    /**
     * The history query takes an int id, a date range as strings, keywords and an int mode.
     */
    void getList(int id,String startDate,String endDate,String keywords,int mode);
}
