/*
 * Drives identity verification: sending a code to a phone, checking that code together with user
 * name and card number, and fetching data for two face-check flows. Each call runs the base before
 * hook, then hands its arguments and this presenter, as callback, to its own interactor. Replies
 * arrive through success with codes 1 to 4, which go in turn to the view's sendCode, checkCode,
 * initFace and initFaceTX.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PersonalAuthInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PersonalAuthInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PersonalAuthPresenter;
import com.calvoza.doctor.mvp.view.PersonalAuthView;
import com.calvoza.doctor.util.verify.FaceIdBean;

public class PersonalAuthPresenterImpl<T> extends BasePresenterImpl<PersonalAuthView, T> implements PersonalAuthPresenter, RequestCallBack<T> {
    private PersonalAuthInteractor interactor = new PersonalAuthInteractorImpl();

    @Override
    public void sendCode(String phone) {
        super.before();
        interactor.sendCode(PersonalAuthPresenterImpl.this, phone);
    }

    @Override
    public void checkCode(String phone, String code, String userName, String cardNumber) {
        super.before();
        interactor.checkCode(PersonalAuthPresenterImpl.this, phone, code, userName, cardNumber);
    }

    @Override
    public void initFace() {
        super.before();
        interactor.initFace(PersonalAuthPresenterImpl.this);
    }

    @Override
    public void initFaceTX(String userName, String cardNumber) {
        super.before();
        interactor.initFaceTX(PersonalAuthPresenterImpl.this, userName, cardNumber);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Codes 1 and 2 carry no payload to the view. Code 3 is cast to a token bean declared
        // inside the authentication activity and code 4 to a FaceIdBean, so a payload of any other
        // type fails the cast with ClassCastException.
        switch (type) {
            case 1:
                mView.sendCode();
                break;
            case 2:
                mView.checkCode();
                break;
            case 3:
                mView.initFace((PersonalAuthenticationActivity.TokenBean) data);
                break;
            case 4:
                mView.initFaceTX((FaceIdBean) data);
                break;
        }
    }
}
