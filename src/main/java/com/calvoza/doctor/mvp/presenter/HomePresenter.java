package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * acceptOrder is keyed by consult id; the other calls take no arguments.
 */
public interface HomePresenter extends BasePresenter{
    void acceptOrder(String consultId);
    void initSign();
    void initDoctor();
    void getStatusNum();

    /**
     * 新建问诊
     */
    void newConsult();
}
