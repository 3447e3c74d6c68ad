/*
 * Declares two argument-free calls, initSign and initDoctor, also present on HomePresenter.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MinePresenter extends BasePresenter{

    void initSign();
    void initDoctor();
}
