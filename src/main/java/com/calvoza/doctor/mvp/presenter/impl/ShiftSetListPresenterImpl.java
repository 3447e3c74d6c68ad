/*
 * Loads the shift settings and sets a count through initNum. Each runs the base before hook and
 * passes this presenter, as callback, to its own interactor. success passes a raw List to the view
 * for code 1 and only a completion notice for code 2.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftSetListInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ShiftSetListInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ShiftSetListPresenter;
import com.calvoza.doctor.mvp.view.ShiftSetListView;

import java.util.List;

public class ShiftSetListPresenterImpl<T> extends BasePresenterImpl<ShiftSetListView, T> implements ShiftSetListPresenter, RequestCallBack<T> {
    private ShiftSetListInteractor interactor = new ShiftSetListInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(ShiftSetListPresenterImpl.this);
    }

    @Override
    public void initNum(int num) {
        super.before();
        // num goes to the interactor unchanged; the value is not echoed back, so the view must
        // keep what it sent.
        interactor.initNum(ShiftSetListPresenterImpl.this, num);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getList((List) data);
                break;
            case 2:
                mView.initNum();
                break;
        }
    }
}
