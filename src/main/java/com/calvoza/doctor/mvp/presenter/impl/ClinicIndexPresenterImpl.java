/*
 * Loads a page of doctors filtered by doctorId and professionType. The view receives either a
 * RoomAllDoctorBean or a bare failure signal.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.RoomAllDoctorBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ClinicIndexInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ClinicIndexInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ClinicIndexPresenter;
import com.calvoza.doctor.mvp.view.ClinicIndexView;

public class ClinicIndexPresenterImpl<T> extends BasePresenterImpl<ClinicIndexView,T> implements ClinicIndexPresenter,RequestCallBack<T> {

    private ClinicIndexInteractor interactor = new ClinicIndexInteractorImpl();

    public ClinicIndexPresenterImpl() {
    }


    @Override
    public void getDocList(String doctorId, String professionType,int page) {
        // The base hook runs first, followed by the interactor call with this presenter as the
        // callback.
        super.before();
        interactor.getDocList(this,doctorId,professionType,page);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Only code 1 is handled, and its payload must be a RoomAllDoctorBean.
        switch (type){
            case 1:
                mView.getDocListSucc(( RoomAllDoctorBean)data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // The error message is not passed to the view. getDocListErr only signals a code 1
        // failure.
        switch (type){
            case 1:
                mView.getDocListErr();
                break;
        }
    }
}
