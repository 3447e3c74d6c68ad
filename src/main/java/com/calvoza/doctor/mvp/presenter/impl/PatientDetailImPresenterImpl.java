/*
 * Loads one patient's information by patient id through a PatientDetailImInteractor. getList runs
 * the base before() step and registers this presenter as the callback. In success, code 1 hands a
 * PatientInfoBean to the PatientDetialImView. error is not overridden, so failures get only the
 * inherited handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientDetailImInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientDetailImInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientDetailImPresenter;
import com.calvoza.doctor.mvp.view.PatientDetialImView;

public class PatientDetailImPresenterImpl<T> extends BasePresenterImpl<PatientDetialImView, T> implements PatientDetailImPresenter, RequestCallBack<T> {
    private PatientDetailImInteractor interactor = new PatientDetailImInteractorImpl();

    @Override
    public void getList(String patientId) {
        super.before();
        interactor.getList(this, patientId);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Other codes get only the base success handling.
        switch (type) {
            case 1:
                mView.getList((PatientInfoBean) data);
                break;
        }
    }

}
