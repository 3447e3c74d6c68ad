/*
 * Connects an accept-setting screen to its interactor. Each request method runs the base before()
 * hook and then hands the interactor this presenter as the callback. The interactor answers
 * through success or error with an integer type code, and that code picks which view method is
 * called.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.AcceptSettingInteractor;
import com.calvoza.doctor.mvp.interactor.impl.AcceptSettingInteractorImpl;
import com.calvoza.doctor.mvp.presenter.AcceptSettingPresenter;
import com.calvoza.doctor.mvp.view.AcceptSettingView;

public class AcceptSettingPresenterImpl<T> extends BasePresenterImpl<AcceptSettingView,T> implements AcceptSettingPresenter,RequestCallBack<T> {

    /**
     * A single interactor is created with the presenter, so it exists before any request method
     * can run.
     */
    private AcceptSettingInteractor interactor = new AcceptSettingInteractorImpl();

    public AcceptSettingPresenterImpl() {
    }

    @Override
    public void getStatus() {
        super.before();
        interactor.getStatus(this);
    }

    @Override
    public void isOpen(boolean isOpen) {
        super.before();
        interactor.isOpen(this,isOpen);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 carries a Boolean for the view's getStatus, and code 2 carries no payload. Any
        // other code reaches only the base success.
        switch (type){
            case 1:
                mView.getStatus((Boolean)data);
                break;
            case 2:
                mView.changeSucc();
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only code 2 failures reach the view, and the message is not passed on. Other codes stop
        // at the base error.
        switch (type){
            case 2:
                mView.changeErr();
                break;
        }
    }
}
