/*
 * Fetches inspection items for a consultation, filtered by source and type strings passed straight
 * through to the interactor. A code 1 reply is forwarded to the view. Failures are not overridden,
 * so only the inherited error handling runs.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.CheckDetailInteractor;
import com.calvoza.doctor.mvp.interactor.impl.CheckDetailInteractorImpl;
import com.calvoza.doctor.mvp.presenter.CheckDetailPresenter;
import com.calvoza.doctor.mvp.view.CheckDetailView;

public class CheckDetailPresenterImpl<T> extends BasePresenterImpl<CheckDetailView,T> implements CheckDetailPresenter,RequestCallBack<T> {

    private CheckDetailInteractor interactor = new CheckDetailInteractorImpl();

    public CheckDetailPresenterImpl() {
    }


    @Override
    public void getList(String consultId,String inspectSource,String inspectType) {
        super.before();
        interactor.getList(this,consultId,inspectSource,inspectType);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // The code 1 payload is cast to InspectTypeBean. Other codes reach only the base success.
        switch (type){
            case 1:
                mView.getList((InspectTypeBean)data);
                break;
        }
    }
}
