/*
 * Manages patient groups through a PatientGroupInteractor: getList loads them, newGroup creates
 * one by name and delGroup removes one by id. Each call runs the base before() step and passes
 * this presenter as the callback. success maps codes 1, 2 and 3 to getListSucc, newGroup and
 * delGroup.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientGroupInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PatientGroupInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PatientGroupPresenter;
import com.calvoza.doctor.mvp.view.PatientGroupView;

import java.util.List;

public class PatientGroupPresenterImpl<T> extends BasePresenterImpl<PatientGroupView, T> implements PatientGroupPresenter, RequestCallBack<T> {
    private PatientGroupInteractor interactor = new PatientGroupInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(this);
    }

    @Override
    public void newGroup(String groupName) {
        super.before();
        interactor.newGroup(this, groupName);
    }

    @Override
    public void delGroup(int groupId) {
        super.before();
        // The group id is passed through without checks.
        interactor.delGroup(this, groupId);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                mView.getListSucc((List) data);
                break;
            case 2:
                // newGroup and delGroup succeed without a payload, so the view receives no updated
                // list from them.
                mView.newGroup();
                break;
            case 3:
                mView.delGroup();
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        switch (type) {
            // Only a code 1 failure reaches the view. Failures of creating or deleting a group
            // stop at the base error handling.
            case 1:
                mView.getListErr();
                break;
        }
    }
}
