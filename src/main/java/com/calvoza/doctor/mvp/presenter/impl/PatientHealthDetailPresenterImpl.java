/*
 * Loads a patient's health details by patient id through a PatientHealthDetailInteractor and
 * reports the result to the view. getList runs the base before() step and passes this presenter as
 * the callback. Code 1 replies reach the view: success passes a HealthInfoBean and error calls
 * getListErr after the base handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.HealthInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientHealthDetailInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientHealthDetailInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientHealthDetailPresenter;
import com.calvoza.doctor.mvp.view.PatientHealthDetailView;

public class PatientHealthDetailPresenterImpl<T> extends BasePresenterImpl<PatientHealthDetailView, T> implements PatientHealthDetailPresenter, RequestCallBack<T> {
    /**
     * A single interactor, built with the presenter, serves every getList call.
     */
    private PatientHealthDetailInteractor interactor = new PatientHealthDetailInteractorImpl();

    @Override
    public void getList(String patientId) {
        super.before();
        interactor.getList(this, patientId);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                // The payload must be a HealthInfoBean, or this cast throws ClassCastException.
                mView.getListSucc((HealthInfoBean) data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            case 1:
                // The message itself is not forwarded to the view.
                mView.getListErr();
                break;
        }
    }
}
