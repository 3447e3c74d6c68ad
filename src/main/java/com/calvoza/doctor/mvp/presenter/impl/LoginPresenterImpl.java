/*
 * Handles phone login. getCode asks the interactor for a code for a number, and login submits the
 * phone, the code and the agreement flag. Each call runs the base before() step first and hands
 * this presenter over as the callback. In success, codes 1 and 2 notify the view without passing
 * data.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.LoginInteractor;
import com.calvoza.doctor.mvp.interactor.impl.LoginInteractorImpl;
import com.calvoza.doctor.mvp.presenter.LoginPresenter;
import com.calvoza.doctor.mvp.view.LoginView;

public class LoginPresenterImpl<T> extends BasePresenterImpl<LoginView, T> implements LoginPresenter, RequestCallBack<T> {
    private LoginInteractor interactor = new LoginInteractorImpl();

    @Override
    public void getCode(String phone) {
        super.before();
        interactor.getCode(this, phone);
    }

    @Override
    public void login(String phone, String code, boolean agreed) {
        super.before();
        interactor.login(this, phone, code, agreed);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // The presenter does not enforce any order between getCode and login. Any code other than
        // 1 or 2 gets only the base handling.
        switch (type) {
            case 1:
                mView.getCode();
                break;
            case 2:
                mView.login();
                break;
        }

    }
}
