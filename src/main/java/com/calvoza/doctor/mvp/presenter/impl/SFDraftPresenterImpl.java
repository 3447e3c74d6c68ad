/*
 * Loads the list of follow-up drafts. getList runs the base before hook and hands this presenter,
 * as callback, to its own interactor. On code 1, success gives the view a raw List and error calls
 * getListErr. In both cases the base handler has already run.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFDraftInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SFDraftInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SFDraftPresenter;
import com.calvoza.doctor.mvp.view.SFDraftView;

import java.util.List;

public class SFDraftPresenterImpl<T> extends BasePresenterImpl<SFDraftView, T> implements SFDraftPresenter, RequestCallBack<T> {
    private SFDraftInteractor interactor = new SFDraftInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(SFDraftPresenterImpl.this);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        if (type == 1) {
            mView.getListSucc((List) data);
        }
    }

    @Override
    public void error(int type, String message) {
        super.error(type, message);
        if (type == 1) {
            mView.getListErr();
        }
    }
}
