/*
 * Loads a referral list for a type string through a MyReferralInteractor. getList runs the base
 * before() step and passes this presenter as the callback. On success, code 1 hands the view the
 * payload as a raw List. On error, code 1 calls getListErr after the base error handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MyReferralInteractor;
import com.calvoza.doctor.mvp.interactor.impl.MyReferralInteractorImpl;
import com.calvoza.doctor.mvp.presenter.MyReferralPresenter;
import com.calvoza.doctor.mvp.view.MyReferralView;

import java.util.List;

public class MyReferralPresenterImpl<T> extends BasePresenterImpl<MyReferralView, T> implements MyReferralPresenter, RequestCallBack<T> {
    private MyReferralInteractor interactor = new MyReferralInteractorImpl();

    @Override
    public void getList(String type) {
        super.before();
        interactor.getList(this, type);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getListSucc((List) data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Codes other than 1 get only the base error handling.
        switch (type) {
            case 1:
                mView.getListErr();
                break;
        }
    }
}
