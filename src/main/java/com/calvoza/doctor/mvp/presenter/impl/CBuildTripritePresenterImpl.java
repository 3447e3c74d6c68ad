/*
 * Sends a group-creation request built from a CBuildTripriteBean and tells the view when the
 * interactor reports success code 1. There is no error override, so failures get only the
 * inherited handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.request.CBuildTripriteBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.CBuildTripriteInteractor;
import com.calvoza.doctor.mvp.interactor.impl.CBuildTripriteInteractorImpl;
import com.calvoza.doctor.mvp.presenter.CBuildTripritePresenter;
import com.calvoza.doctor.mvp.view.CBuildTripriteView;

public class CBuildTripritePresenterImpl<T> extends BasePresenterImpl<CBuildTripriteView,T> implements CBuildTripritePresenter,RequestCallBack<T> {

    private CBuildTripriteInteractor interactor = new CBuildTripriteInteractorImpl();

    public CBuildTripritePresenterImpl() {
    }


    @Override
    public void createGroup(CBuildTripriteBean bean) {
        // The base hook runs first, and then the interactor receives this presenter as its
        // callback.
        super.before();
        interactor.createGroup(this,bean);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 ignores the payload, since the view's createGroup takes no data.
        switch (type){
            case 1:
                mView.createGroup();
                break;
        }
    }
}
