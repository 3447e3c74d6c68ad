/*
 * Loads a patient's interrogation records through an InterrogationRecordInteractor and reports the
 * outcome to the view. getList runs the base before() step and passes this presenter as the
 * callback. Replies then return through success or error, each tagged with an int code.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.InterrogationRecordInteractor;
import com.calvoza.doctor.mvp.interactor.impl.InterrogationRecordInteractorImpl;
import com.calvoza.doctor.mvp.presenter.InterrogationRecordPresenter;
import com.calvoza.doctor.mvp.view.InterrogationRecordView;

import java.util.List;

public class InterrogationRecordPresenterImpl<T> extends BasePresenterImpl<InterrogationRecordView, T> implements InterrogationRecordPresenter, RequestCallBack<T> {
    private InterrogationRecordInteractor interactor = new InterrogationRecordInteractorImpl();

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
                // The payload is cast to a raw List, so the view gets it unchecked. A payload that
                // is not a List throws ClassCastException here.
                mView.getListSucc((List) data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            case 1:
                // Only a code 1 failure reaches the view. The message goes to the base error
                // handling, not to the view.
                mView.getListErr();
                break;
        }
    }
}
