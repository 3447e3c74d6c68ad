/*
 * Loads the electronic signature and the doctor info through a MineInteractor. initSign and
 * initDoctor each run the base before() step and share this presenter as their callback. success
 * routes code 1 to initSign with an ElectronicSignatureBean and code 2 to initDoctor with a
 * DoctorInfoBean.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MineInteractor;
import com.calvoza.doctor.mvp.interactor.impl.MineInteractorImpl;
import com.calvoza.doctor.mvp.presenter.MinePresenter;
import com.calvoza.doctor.mvp.view.MineView;

public class MinePresenterImpl<T> extends BasePresenterImpl<MineView, T> implements MinePresenter, RequestCallBack<T> {
    private MineInteractor interactor = new MineInteractorImpl();

    @Override
    public void initSign() {
        super.before();
        interactor.initSign(this);
    }

    @Override
    public void initDoctor() {
        super.before();
        interactor.initDoctor(this);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Both requests return through this one method, so the code decides which view method
        // runs, not the order of the calls.
        switch (type) {
            case 1:
                mView.initSign((ElectronicSignatureBean) data);
                break;
            case 2:
                mView.initDoctor((DoctorInfoBean) data);
                break;
        }

    }
}
