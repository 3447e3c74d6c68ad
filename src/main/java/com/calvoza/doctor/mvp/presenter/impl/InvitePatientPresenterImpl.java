/*
 * Drives the invite-patient requests. getList sends a list of PhoneBean entries to the interactor,
 * and sendMsg asks it to message one mobile number. Both run the base before() step and register
 * this presenter as the callback. success then chooses the view update by the reply code.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.lib.module.PhoneBean;
import com.calvoza.doctor.model.AddressBookBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.InvitePatientInteractor;
import com.calvoza.doctor.mvp.interactor.impl.InvitePatientInteractorImpl;
import com.calvoza.doctor.mvp.presenter.InvitePatientPresenter;
import com.calvoza.doctor.mvp.view.InvitePatientView;

import java.util.List;

public class InvitePatientPresenterImpl<T> extends BasePresenterImpl<InvitePatientView, T> implements InvitePatientPresenter, RequestCallBack<T> {
    private InvitePatientInteractor interactor = new InvitePatientInteractorImpl();


    @Override
    public void getList(List<PhoneBean> phone) {
        super.before();
        interactor.getList(this, phone);
    }

    @Override
    public void sendMsg(String mobile) {
        super.before();
        interactor.sendMsg(this, mobile);
    }
    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                // Code 1 must carry an AddressBookBean, or this cast throws ClassCastException.
                mView.getList((AddressBookBean) data);
                break;
            case 2:
                // Code 2 passes nothing to the view, so any data sent with it is dropped.
                mView.sendMsg();
                break;
        }

    }
}
