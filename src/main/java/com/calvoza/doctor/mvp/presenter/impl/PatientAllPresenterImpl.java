/*
 * Loads the full patient list, with no parameters, through a PatientAllInteractor. getList runs
 * the base before() step and registers this presenter as the callback. Replies tagged with code 1
 * reach the view: success passes the data as a raw List and error calls getListErr. Other codes
 * stop at the base handlers.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientAllInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientAllInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientAllPresenter;
import com.calvoza.doctor.mvp.view.PatientAllView;

import java.util.List;

public class PatientAllPresenterImpl<T> extends BasePresenterImpl<PatientAllView, T> implements PatientAllPresenter, RequestCallBack<T> {
    private PatientAllInteractor interactor = new PatientAllInteractorImpl();


    @Override
    public void getList() {
        super.before();
        interactor.getList(this);
    }
    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                // The raw List cast is unchecked, so the element type is whatever the interactor
                // supplied.
                mView.getListSucc((List) data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            case 1:
                mView.getListErr();
                // The error message is not passed to the view; only the base handler receives it.
                break;
        }
    }
}
