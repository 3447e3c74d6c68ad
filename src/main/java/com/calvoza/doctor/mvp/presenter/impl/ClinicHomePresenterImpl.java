/*
 * Drives a room home screen with four requests: room data, a page of evaluations, leaving the room
 * and following a doctor. Each goes through one interactor with this presenter as the callback.
 * Replies come back as type codes 1 to 4, which success maps to the matching view method. With no
 * error override, failures get only the inherited handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.RoomEvaluteBean;
import com.calvoza.doctor.model.RoomHomeBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ClinicHomeInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ClinicHomeInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ClinicHomePresenter;
import com.calvoza.doctor.mvp.view.ClinicHomeView;

public class ClinicHomePresenterImpl<T> extends BasePresenterImpl<ClinicHomeView,T> implements ClinicHomePresenter,RequestCallBack<T> {

    private ClinicHomeInteractor interactor = new ClinicHomeInteractorImpl();

    public ClinicHomePresenterImpl() {
    }


    @Override
    public void getList(String doctorId,String roomId) {
        super.before();
        interactor.getList(this,doctorId,roomId);
    }


    @Override
    public void initEvalute(String doctorId, String roomId, int page) {
        super.before();
        interactor.initEvalute(this,doctorId,roomId,page);
    }

    @Override
    public void outRoom(String roomId) {
        super.before();
        interactor.outRoom(this,roomId);
    }

    @Override
    public void follow(String doctorId) {
        super.before();
        interactor.follow(this,doctorId);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Codes 1 and 2 cast their payloads to RoomHomeBean and RoomEvaluteBean. Codes 3 and 4
        // ignore the payload.
        switch (type){
            case 1:
                mView.getList((RoomHomeBean)data);
                break;
            case 2:
                mView.initEvalute((RoomEvaluteBean)data);
                break;
            case 3:
                mView.outRoom();
                break;
            case 4:
                mView.follow();
                break;
        }
    }
}
