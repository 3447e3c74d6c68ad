/*
 * Loads a patient's follow list by patient id through a PatientFollowListInteractor. getList runs
 * the base before() step and passes this presenter as the callback. Replies tagged with code 1
 * reach the view: success passes the payload as a raw List and error calls getListErr after the
 * base handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientFollowListInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientFollowListInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientFollowListPresenter;
import com.calvoza.doctor.mvp.view.PatientFollowListView;

import java.util.List;

public class PatientFollowListPresenterImpl<T> extends BasePresenterImpl<PatientFollowListView, T> implements PatientFollowListPresenter, RequestCallBack<T> {
    private PatientFollowListInteractor interactor = new PatientFollowListInteractorImpl();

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
                // The cast is unchecked, so a payload that is not a List throws
                // ClassCastException.
                mView.getListSucc((List) data);
                break;
        }
    }
    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            case 1:
                // Only code 1 is forwarded; the error message stays with the base handler.
                mView.getListErr();
                break;
        }
    }
}
