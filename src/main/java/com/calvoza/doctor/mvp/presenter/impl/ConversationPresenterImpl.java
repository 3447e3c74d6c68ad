/*
 * Fetches chat info and user details for a target id through the interactor and hands the typed
 * results to the view. Only code 1 has a failure path at the view level.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.ImInfoBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ConversationInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ConversationInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ConversationPresenter;
import com.calvoza.doctor.mvp.view.ConversationView;

public class ConversationPresenterImpl<T> extends BasePresenterImpl<ConversationView,T> implements ConversationPresenter,RequestCallBack<T> {

    /**
     * No constructor is declared, so this field initialiser is the only setup.
     */
    private ConversationInteractor interactor = new ConversationInteractorImpl();

    @Override
    public void getImInfo(String targetId) {
        super.before();
        interactor.getImInfo(this,targetId);
    }

    @Override
    public void updateUser(String targetId) {
        super.before();
        interactor.updateUser(this,targetId);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 casts to ImInfoBean for getListSucc, and code 2 casts to ImUserInfo for
        // updateUser.
        switch (type){
            case 1:
                mView.getListSucc((ImInfoBean) data);
                break;
            case 2:
                mView.updateUser((ImUserInfo) data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Code 2 failures get no view call, only the base error.
        switch (type){
            case 1:
                mView.getListErr();
                break;
        }
    }
}
