package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MyIncomePresenter extends BasePresenter {
    /**
     * The income list is fetched for a time string; the int type picks the success code.
     */
    void getList(String time,int type);
}
