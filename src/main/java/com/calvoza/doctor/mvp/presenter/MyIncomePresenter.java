package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MyIncomePresenter extends BasePresenter {
    /**
     * The income list is filtered by a start time string and an int status.
     */
    void getList(String startTime,int status);
}
