/*
 * Loads the patients to choose from. getList takes no arguments; it runs the base before hook and
 * passes this presenter, as callback, to its own interactor. For code 1, success gives the view a
 * raw List and error calls getListErr. Each runs its base class handler first, before the view is
 * told.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SelectPatientsInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SelectPatientsInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SelectPatientsPresenter;
import com.calvoza.doctor.mvp.view.SelectPatientsView;

import java.util.List;

public class SelectPatientsPresenterImpl<T> extends BasePresenterImpl<SelectPatientsView, T> implements SelectPatientsPresenter, RequestCallBack<T> {
    private SelectPatientsInteractor interactor = new SelectPatientsInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(SelectPatientsPresenterImpl.this);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        if (type == 1) {
            mView.getListSucc((List) data);
        }
    }

    @Override
    public void error(int type, String message) {
        super.error(type, message);
        if (type == 1) {
            mView.getListErr();
        }
    }
}
