/*
 * Pages through one patient's records. getList runs the base before hook and then hands the
 * patient id, the page number and this presenter, as callback, to the presenter's own interactor.
 * The interactor answers through success or error with a type code. Only code 1 is routed to the
 * view: on success as a PatientRecordBean, on failure as a bare getListErr notice.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.PatientRecordBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientRecordListInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientRecordListInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientRecordListPresenter;
import com.calvoza.doctor.mvp.view.PatientRecordListView;

public class PatientRecordListPresenterImpl<T> extends BasePresenterImpl<PatientRecordListView, T> implements PatientRecordListPresenter, RequestCallBack<T> {
    private PatientRecordListInteractor interactor = new PatientRecordListInteractorImpl();

    @Override
    public void getList(String patientId, int pageNum) {
        super.before();
        // Passing this as the callback is what routes the interactor's reply back into success or
        // error below.
        interactor.getList(PatientRecordListPresenterImpl.this, patientId, pageNum);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        if (type == 1) {
            mView.getListSucc((PatientRecordBean) data);
        }
    }

    @Override
    public void error(int type, String message) {
        // The base error handler runs first, so its shared handling happens before the view is
        // told of the failure.
        super.error(type, message);
        if (type == 1) {
            mView.getListErr();
        }
    }
}
