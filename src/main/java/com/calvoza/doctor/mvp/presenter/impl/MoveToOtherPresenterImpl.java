/*
 * Makes three requests through a MoveToOtherInteractor. getList loads a list, createNew creates a
 * group from a name, and moveToNew submits a target id, an old id and a string array. Each call
 * runs the base before() step and passes this presenter as the callback. success routes codes 1 to
 * 3 to the view, and error forwards only code 1.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MoveToOtherInteractor;
import com.calvoza.doctor.mvp.interactor.impl.MoveToOtherInteractorImpl;
import com.calvoza.doctor.mvp.presenter.MoveToOtherPresenter;
import com.calvoza.doctor.mvp.view.MoveToOtherView;

import java.util.List;

public class MoveToOtherPresenterImpl<T> extends BasePresenterImpl<MoveToOtherView, T> implements MoveToOtherPresenter, RequestCallBack<T> {
    private MoveToOtherInteractor interactor = new MoveToOtherInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(this);
    }

    @Override
    public void createNew(String groupName) {
        super.before();
        interactor.createNew(this, groupName);
    }

    @Override
    public void moveToNew(int id, int oldId, String[] strs) {
        super.before();
        // The strs array is passed through unchanged. This presenter does not check it for null or
        // emptiness.
        interactor.moveToNew(this, id, oldId, strs);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getListSucc((List) data);
                break;
            case 2:
                // Codes 2 and 3 notify the view without a payload.
                mView.createNew();
                break;
            case 3:
                mView.moveToNew();
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            case 1:
                // Failures of createNew or moveToNew reach only the base error handling; the view
                // is not told.
                mView.getListErr();
                break;
        }
    }
}
