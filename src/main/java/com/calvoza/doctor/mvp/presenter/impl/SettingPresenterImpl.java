/*
 * Checks version information. checkVersion runs the base before hook and asks its own interactor,
 * which answers through this presenter. On code 1, success hands the view a VersionInfoBean.
 * Errors reach only the inherited error handler.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SettingInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SettingInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SettingPresenter;
import com.calvoza.doctor.mvp.view.SettingView;

public class SettingPresenterImpl<T> extends BasePresenterImpl<SettingView, T> implements SettingPresenter, RequestCallBack<T> {
    private SettingInteractor interactor = new SettingInteractorImpl();

    @Override
    public void checkVersion() {
        super.before();
        interactor.checkVersion(SettingPresenterImpl.this);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        if (type == 1) {
            mView.checkVersion((VersionInfoBean) data);
        }
    }
}
