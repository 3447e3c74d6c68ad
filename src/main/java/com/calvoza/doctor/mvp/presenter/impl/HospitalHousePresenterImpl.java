/*
 * Posts a HospitalHouseBean case through the interactor and, on success code 1, calls the view's
 * getList with no data. There is no error override, so failures get only the inherited handling.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.request.HospitalHouseBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HospitalHouseInteractor;
import com.calvoza.doctor.mvp.interactor.impl.HospitalHouseInteractorImpl;
import com.calvoza.doctor.mvp.presenter.HospitalHousePresenter;
import com.calvoza.doctor.mvp.view.HospitalHouseView;

public class HospitalHousePresenterImpl<T> extends BasePresenterImpl<HospitalHouseView,T> implements HospitalHousePresenter,RequestCallBack<T> {

    private HospitalHouseInteractor interactor = new HospitalHouseInteractorImpl();

    public HospitalHousePresenterImpl() {
    }

    @Override
    public void postCase(HospitalHouseBean data) {
        // The base hook runs first, then the interactor with this presenter as the callback.
        super.before();
        interactor.postCase(this,data);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // The payload is ignored for code 1.
        switch (type){
            case 1:
                mView.getList();
                break;
        }
    }
}
