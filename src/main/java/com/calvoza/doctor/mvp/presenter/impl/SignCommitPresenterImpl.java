/*
 * Submits and fetches an electronic signature. signCommit sends the signature URL together with
 * card, phone and name, and findSign loads the stored signature. Both run the base before hook and
 * then call this presenter's own interactor with the presenter as callback. success sends code 1
 * to the view as a bare completion notice and code 2 as an ElectronicSignatureBean.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SignCommitInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SignCommitInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SignCommitPresenter;
import com.calvoza.doctor.mvp.view.SignCommitView;

public class SignCommitPresenterImpl<T> extends BasePresenterImpl<SignCommitView, T> implements SignCommitPresenter, RequestCallBack<T> {
    private SignCommitInteractor interactor = new SignCommitInteractorImpl();

    @Override
    public void signCommit(String electronicSignatureUrl, String card, String phone, String name) {
        super.before();
        interactor.signCommit(SignCommitPresenterImpl.this, electronicSignatureUrl, card, phone, name);
    }

    @Override
    public void findSign() {
        super.before();
        interactor.findSign(SignCommitPresenterImpl.this);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Failures of either request are not overridden here, so they reach only the inherited
        // error handling.
        switch (type) {
            case 1:
                mView.signCommit();
                break;
            case 2:
                mView.findSign((ElectronicSignatureBean) data);
                break;
        }
    }
}
