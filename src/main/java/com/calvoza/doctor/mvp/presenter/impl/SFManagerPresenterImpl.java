/*
 * Pages through the follow-up list. getList runs the base before hook and passes the page number,
 * with this presenter as callback, to its own interactor. For code 1, success casts the reply to
 * FollowUpListBean for the view, and error reports the failure to the view through getListErr.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.FollowUpListBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFManagerInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SFManagerInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SFManagerPresenter;
import com.calvoza.doctor.mvp.view.SFManagerView;

public class SFManagerPresenterImpl<T> extends BasePresenterImpl<SFManagerView, T> implements SFManagerPresenter, RequestCallBack<T> {
    private SFManagerInteractor interactor = new SFManagerInteractorImpl();

    @Override
    public void getList(int page) {
        super.before();
        // The page number is passed through unchanged; nothing here checks it for zero or negative
        // values.
        interactor.getList(SFManagerPresenterImpl.this, page);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        if (type == 1) {
            mView.getListSucc((FollowUpListBean) data);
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
