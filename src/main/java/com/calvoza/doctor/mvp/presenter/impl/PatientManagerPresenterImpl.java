/*
 * Loads a patient's group data by patient id through a PatientManagerInteractor. getList runs the
 * base before() step and passes this presenter as the callback. A code 1 reply hands the view a
 * PatientBean1.GroupVoBean. error is not overridden, so failures get only the inherited handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientManagerInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientManagerInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientManagerPresenter;
import com.calvoza.doctor.mvp.view.PatientManagerView;

public class PatientManagerPresenterImpl<T> extends BasePresenterImpl<PatientManagerView, T> implements PatientManagerPresenter, RequestCallBack<T> {
    private PatientManagerInteractor interactor = new PatientManagerInteractorImpl();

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
                // The payload is cast to the nested GroupVoBean type, so a different payload
                // throws ClassCastException.
                mView.getList((PatientBean1.GroupVoBean) data);
                break;
        }
    }
}
