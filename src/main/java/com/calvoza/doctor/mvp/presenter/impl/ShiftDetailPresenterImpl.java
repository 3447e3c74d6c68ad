/*
 * Shows and edits one shift. getList loads its entries by shift id, and delete removes one entry
 * by its unqiueCode. Both run the base before hook and use this presenter as the interactor's
 * callback. success gives the view a raw List for code 1 and a bare delete notice for code 2. The
 * view is not told of errors here.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftDetailInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ShiftDetailInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ShiftDetailPresenter;
import com.calvoza.doctor.mvp.view.ShiftDetailView;

import java.util.List;

public class ShiftDetailPresenterImpl<T> extends BasePresenterImpl<ShiftDetailView, T> implements ShiftDetailPresenter, RequestCallBack<T> {
    private ShiftDetailInteractor interactor = new ShiftDetailInteractorImpl();

    @Override
    public void getList(String shiftsId) {
        super.before();
        interactor.getList(ShiftDetailPresenterImpl.this, shiftsId);
    }

    @Override
    public void delete(String unqiueCode) {
        super.before();
        interactor.delete(ShiftDetailPresenterImpl.this, unqiueCode);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getList((List) data);
                break;
            case 2:
                mView.delete();
                break;
        }
    }
}
