/*
 * Fetches a page of past consultations through a MineHisConsultInteractor. The query is filtered
 * by patient name, a start and end time string and an int type. getList runs the base before()
 * step and registers this presenter as the callback. Replies are tagged with a code that selects
 * the view method.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.HostoryConsultBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MineHisConsultInteractor;
import com.calvoza.doctor.mvp.interactor.impl.MineHisConsultInteractorImpl;
import com.calvoza.doctor.mvp.presenter.MineHisConsultPresenter;
import com.calvoza.doctor.mvp.view.MineHisConsultView;

public class MineHisConsultPresenterImpl<T> extends BasePresenterImpl<MineHisConsultView, T> implements MineHisConsultPresenter, RequestCallBack<T> {
    private MineHisConsultInteractor interactor = new MineHisConsultInteractorImpl();

    @Override
    public void getList(int page, String patientName, String starTime, String endTime, int type) {
        super.before();
        interactor.getList(this, page, patientName, starTime, endTime, type);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getListSucc((HostoryConsultBean) data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            case 1:
                // A code 1 failure calls getListErr after the base error handling. Other failure
                // codes stop at the base.
                mView.getListErr();
                break;
        }
    }
}
