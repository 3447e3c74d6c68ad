/*
 * Manages labels on one patient: listing them, adding a named label and deleting one by numeric
 * id. Each call runs the base hook and then the interactor with this presenter as the callback.
 * Result codes 1 to 3 pick the view method.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.EditPatientLableInteractor;
import com.calvoza.doctor.mvp.interactor.impl.EditPatientLableInteractorImpl;
import com.calvoza.doctor.mvp.presenter.EditPatientLablePresenter;
import com.calvoza.doctor.mvp.view.EditPatientLablesView;

import java.util.List;

public class EditPatientLablePresenterImpl<T> extends BasePresenterImpl<EditPatientLablesView,T> implements EditPatientLablePresenter,RequestCallBack<T> {

    private EditPatientLableInteractor interactor = new EditPatientLableInteractorImpl();

    public EditPatientLablePresenterImpl() {
    }


    @Override
    public void getList(String patientId) {
        super.before();
        interactor.getList(this,patientId);
    }

    @Override
    public void addTag(String labelName, String patientId) {
        super.before();
        interactor.addTag(this,labelName,patientId);
    }

    @Override
    public void deleteTag(int tagId) {
        super.before();
        interactor.deleteTag(this,tagId);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 passes the payload as a raw List, so the cast does not check the element type.
        // Codes 2 and 3 send no data to the view.
        switch (type){
            case 1:
                mView.getList((List)data);
                break;
            case 2:
                mView.addTag();
                break;
            case 3:
                mView.deleteTagSucc();
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only code 3 failures reach the view, through deleteTagErr. Codes 1 and 2 stop at the
        // base error.
        switch (type){
            case 3:
                mView.deleteTagErr();
                break;
        }
    }

}
