/*
 * Requests income data for a time string and an int type from a MyIncomeInteractor and routes the
 * reply to the view. getList runs the base before() step and passes this presenter as the
 * callback. getList is the only request method here, yet success handles two codes: code 1 goes to
 * mView.getList and code 2 to mView.getChart.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.AccountBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MyIncomeInteractor;
import com.calvoza.doctor.mvp.interactor.impl.MyIncomeInteractorImpl;
import com.calvoza.doctor.mvp.presenter.MyIncomePresenter;
import com.calvoza.doctor.mvp.view.MyIncomeView;

public class MyIncomePresenterImpl<T> extends BasePresenterImpl<MyIncomeView, T> implements MyIncomePresenter, RequestCallBack<T> {
    private MyIncomeInteractor interactor = new MyIncomeInteractorImpl();

    @Override
    public void getList(String time, int type) {
        super.before();
        interactor.getList(this, time, type);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getList((AccountBean) data);
                break;
            case 2:
                // Both cases cast the payload to AccountBean, so a different payload type throws
                // for either code.
                mView.getChart((AccountBean) data);
                break;
        }
    }
}
