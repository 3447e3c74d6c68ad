/*
 * Fetches one follow-up record by id. getList runs the base before hook, then the interactor
 * replies to this presenter. Code 1 hands the view a FollowInfoBean. Failures are not passed on to
 * the view here and end in the inherited error handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFInfoInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SFInfoInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SFInfoPresenter;
import com.calvoza.doctor.mvp.view.SFInfoView;

public class SFInfoPresenterImpl<T> extends BasePresenterImpl<SFInfoView, T> implements SFInfoPresenter, RequestCallBack<T> {
    private SFInfoInteractor interactor = new SFInfoInteractorImpl();

    @Override
    public void getList(String id) {
        super.before();
        interactor.getList(SFInfoPresenterImpl.this, id);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        if (type == 1) {
            mView.getListSucc((FollowInfoBean) data);
        }
    }
}
