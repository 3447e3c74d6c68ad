/*
 * Requests the full shift list. getList runs the base before hook and asks its own interactor,
 * passing this presenter as callback. The reply for code 1 is cast to a String and handed to the
 * view as is, so any parsing of that text happens in the view.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftAllListInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ShiftAllListInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ShiftAllListPresenter;
import com.calvoza.doctor.mvp.view.ShiftAllListView;

public class ShiftAllListPresenterImpl<T> extends BasePresenterImpl<ShiftAllListView, T> implements ShiftAllListPresenter, RequestCallBack<T> {
    private ShiftAllListInteractor interactor = new ShiftAllListInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(ShiftAllListPresenterImpl.this);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // A switch with a single case; any other code gets only the base success handling.
        switch (type) {
            case 1:
                mView.getList((String) data);
                break;
        }
    }
}
