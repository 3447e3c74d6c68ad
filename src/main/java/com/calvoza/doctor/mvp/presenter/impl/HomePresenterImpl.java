/*
 * Drives a home screen with five requests: an initSign flag, doctor info, accepting a consultation
 * order, new consultations and status counts. Each runs the base hook and then the interactor with
 * this presenter as the callback. The interactor answers with type codes 1 to 5, which success
 * maps to view methods.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.NewConsultBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HomeInteractor;
import com.calvoza.doctor.mvp.interactor.impl.HomeInteractorImpl;
import com.calvoza.doctor.mvp.presenter.HomePresenter;
import com.calvoza.doctor.mvp.view.HomeView;

public class HomePresenterImpl<T> extends BasePresenterImpl<HomeView,T> implements HomePresenter,RequestCallBack<T> {

    /**
     * All five request methods share this one interactor, so their replies are told apart only by
     * type code.
     */
    private HomeInteractor interactor = new HomeInteractorImpl();

    public HomePresenterImpl() {
    }

    @Override
    public void initSign() {
        super.before();
        interactor.initSign(this);
    }

    @Override
    public void initDoctor() {
        super.before();
        interactor.initDoctor(this);
    }

    @Override
    public void acceptOrder(String consultId) {
        super.before();
        interactor.acceptOrder(this,consultId);
    }

    @Override
    public void newConsult() {
        super.before();
        interactor.newConsult(this);
    }

    @Override
    public void getStatusNum() {
        super.before();
        interactor.getStatusNum(this);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 carries a Boolean, code 2 a DoctorInfoBean and code 4 a NewConsultBean. Codes 3
        // and 5 drop the payload, so acceptOrder and getStatusNum are only told that the call
        // finished.
        switch (type){
            case 1:
                mView.initSign((Boolean) data);
                break;
            case 2:
                mView.initDoctorSucc((DoctorInfoBean)data);
                break;
            case 3:
                mView.acceptOrder();
                break;
            case 4:
                mView.newConsultSucc((NewConsultBean)data);
                break;
            case 5:
                mView.getStatusNum();
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Failures on codes 2 and 4 reach the view. Codes 1, 3 and 5 get only the base handling.
        switch (type){
            case 2:
                mView.initDoctorErr();
                break;
            case 4:
                mView.newConsultErr();
                break;
        }
    }
}
