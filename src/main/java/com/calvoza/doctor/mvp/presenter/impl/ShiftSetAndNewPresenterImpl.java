/*
 * Edits, deletes and adds shifts, each described by a name and start and end time strings. Every
 * call runs the base before hook before handing the request, with this presenter as callback, to
 * its own interactor. success ignores any reply data.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftSetAndNewInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ShiftSetAndNewInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ShiftSetAndNewPresenter;
import com.calvoza.doctor.mvp.view.ShiftSetAndNewView;

public class ShiftSetAndNewPresenterImpl<T> extends BasePresenterImpl<ShiftSetAndNewView, T> implements ShiftSetAndNewPresenter, RequestCallBack<T> {
    private ShiftSetAndNewInteractor interactor = new ShiftSetAndNewInteractorImpl();

    @Override
    public void initUpdate(String shiftId, String shiftName, String startTime, String endTime) {
        super.before();
        interactor.initUpdate(ShiftSetAndNewPresenterImpl.this, shiftId, shiftName, startTime, endTime);
    }

    @Override
    public void shiftDelete(String shiftId) {
        super.before();
        interactor.shiftDelete(ShiftSetAndNewPresenterImpl.this, shiftId);
    }

    @Override
    public void initAdd(String shiftName, String startTime, String endTime) {
        super.before();
        interactor.initAdd(ShiftSetAndNewPresenterImpl.this, shiftName, startTime, endTime);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Codes 1, 2 and 3 all lead to the same getList call, so the view learns only that one of
        // the three requests finished, not which one.
        switch (type) {
            case 1:
            case 2:
            case 3:
                mView.getList();
                break;
        }
    }
}
