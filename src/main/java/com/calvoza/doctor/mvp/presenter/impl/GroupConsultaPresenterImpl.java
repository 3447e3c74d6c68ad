/*
 * Pages through group consultations. getList runs the base hook, then asks the interactor with
 * this presenter as the callback, and the result or failure arrives tagged with code 1.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.GroupConsultationBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.GroupConsultaInteractor;
import com.calvoza.doctor.mvp.interactor.impl.GroupConsultaInteractorImpl;
import com.calvoza.doctor.mvp.presenter.GroupConsultaPresenter;
import com.calvoza.doctor.mvp.view.GroupConsultaView;

public class GroupConsultaPresenterImpl<T> extends BasePresenterImpl<GroupConsultaView,T> implements GroupConsultaPresenter,RequestCallBack<T> {

    private GroupConsultaInteractor interactor = new GroupConsultaInteractorImpl();

    public GroupConsultaPresenterImpl() {
    }


    @Override
    public void getList(int page) {
        super.before();
        interactor.getList(this,page);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // The code 1 payload is cast to GroupConsultationBean. Other codes go no further than the
        // base success.
        switch (type){
            case 1:
                mView.getListSucc(( GroupConsultationBean)data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // A code 1 failure reaches the view without the message text.
        switch (type){
            case 1:
                mView.getListErr();
                break;
        }
    }
}
