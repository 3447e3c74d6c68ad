/*
 * Saves a ChineseMedicineBean through the interactor and passes the isEdit flag along unchanged.
 * The success code the interactor sends decides whether the view hears edit() or save(). There is
 * no error override here.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.model.request.ChineseMedicineBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ChineseMedicineInteractor;
import com.calvoza.doctor.mvp.interactor.impl.ChineseMedicineInteractorImpl;
import com.calvoza.doctor.mvp.presenter.ChineseMedicinePresenter;
import com.calvoza.doctor.mvp.view.ChineseMedicineView;

public class ChineseMedicinePresenterImpl<T> extends BasePresenterImpl<ChineseMedicineView, T> implements ChineseMedicinePresenter, RequestCallBack<T> {

    private ChineseMedicineInteractor interactor = new ChineseMedicineInteractorImpl();

    public ChineseMedicinePresenterImpl() {
    }


    @Override
    public void save(ChineseMedicineBean chineseMedicine, boolean isEdit) {
        super.before();
        interactor.save(this, chineseMedicine, isEdit);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 calls edit() without data, and code 2 casts the payload to PrescriptionDetailBean
        // for save(). Which code goes with which isEdit value is decided by the interactor.
        switch (type) {
            case 1:
                mView.edit();
                break;
            case 2:
                mView.save((PrescriptionDetailBean) data);
                break;
        }
    }
}
