/*
 * Loads the doctor's account details and updates the profile image URL. Each request runs the base
 * before hook, then goes to this presenter's own interactor with the presenter as callback.
 * Replies come back through success with a type code: 1 carries a DoctorInfoBean for the view, and
 * 2 only signals that the update finished.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PersonalAccountInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PersonalAccountInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PersonalAccountPresenter;
import com.calvoza.doctor.mvp.view.PersonalAccountView;

public class PersonalAccountPresenterImpl<T> extends BasePresenterImpl<PersonalAccountView, T> implements PersonalAccountPresenter, RequestCallBack<T> {
    private PersonalAccountInteractor interactor = new PersonalAccountInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(PersonalAccountPresenterImpl.this);
    }

    @Override
    public void update(String drImgUrl) {
        super.before();
        interactor.update(PersonalAccountPresenterImpl.this, drImgUrl);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Failures are not overridden here, so they reach only the inherited error method and the
        // view is never told. Codes other than 1 and 2 get only the base success handling.
        switch (type) {
            case 1:
                mView.getList((DoctorInfoBean) data);
                break;
            case 2:
                mView.update();
                break;
        }
    }
}
