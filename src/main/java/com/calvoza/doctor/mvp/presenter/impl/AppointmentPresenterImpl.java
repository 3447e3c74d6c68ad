/*
 * Loads a page of appointments. appointmentList runs the base hook, then asks the interactor with
 * this presenter as the callback, and the reply comes back through success or error tagged with a
 * type code.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.AppointmentBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.AppointmentInteractor;
import com.calvoza.doctor.mvp.interactor.impl.AppointmentInteractorImpl;
import com.calvoza.doctor.mvp.presenter.AppointmentPresenter;
import com.calvoza.doctor.mvp.view.AppointmentView;

public class AppointmentPresenterImpl<T> extends BasePresenterImpl<AppointmentView,T> implements AppointmentPresenter,RequestCallBack<T> {

    /**
     * Created with the presenter, and every request goes through this one interactor.
     */
    private AppointmentInteractor interactor = new AppointmentInteractorImpl();

    public AppointmentPresenterImpl() {
    }


    @Override
    public void appointmentList(int page) {
        super.before();
        interactor.appointmentList(this,page);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 maps to the list. Its payload must be an AppointmentBean, or the cast throws
        // ClassCastException.
        switch (type){
            case 1:
                mView.appointmentListSucc(( AppointmentBean)data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only a code 1 failure tells the view. appointmentListErr takes no arguments, so msg is
        // dropped.
        switch (type){
            case 1:
                mView.appointmentListErr();
                break;
        }
    }
}
