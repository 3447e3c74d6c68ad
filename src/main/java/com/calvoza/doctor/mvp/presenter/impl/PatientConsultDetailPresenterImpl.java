/*
 * Loads the detail of one consultation by its id through a PatientConsultDetailInteractor. getList
 * runs the base before() step and passes this presenter as the callback. A code 1 reply hands the
 * view a ConsultDetailBean. Failures are handled only by the inherited error method, since this
 * class does not override it.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.ConsultDetailBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientConsultDetailInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientConsultDetailInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientConsultDetailPresenter;
import com.calvoza.doctor.mvp.view.PatientConsultDetailView;

public class PatientConsultDetailPresenterImpl<T> extends BasePresenterImpl<PatientConsultDetailView, T> implements PatientConsultDetailPresenter, RequestCallBack<T> {
    private PatientConsultDetailInteractor interactor = new PatientConsultDetailInteractorImpl();


    @Override
    public void getList(String consultId) {
        super.before();
        interactor.getList(this, consultId);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                // A code 1 payload that is not a ConsultDetailBean throws ClassCastException here.
                mView.getList((ConsultDetailBean) data);
                break;
        }

    }
}
