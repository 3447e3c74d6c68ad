/*
 * Sends record-writing requests to a WriteRecordsInteractor and passes each result to the matching
 * WriteRecordsView method. Every request calls the base before() hook, then hands over this
 * presenter as the callback. getList and getSpinnerInfo take a consult id, and postRecords takes a
 * WriteRecordsBean.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.request.WriteRecordsBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.WriteRecordsInteractor;
import com.calvoza.doctor.mvp.interactor.impl.WriteRecordsInteractorImpl;
import com.calvoza.doctor.mvp.presenter.WriteRecordsPresenter;
import com.calvoza.doctor.mvp.view.WriteRecordsView;

/**
 * 填写病例
 */
public class WriteRecordsPresenterImpl<T> extends BasePresenterImpl<WriteRecordsView, T> implements WriteRecordsPresenter, RequestCallBack<T> {

    private WriteRecordsInteractor interactor;

    public WriteRecordsPresenterImpl() {
        this.interactor = new WriteRecordsInteractorImpl();
    }

    @Override
    public void getList(String consultId) {
        super.before();
        interactor.getList(this, consultId);
    }

    @Override
    public void getSpinnerInfo(String consultId) {
        super.before();
        interactor.getSpinnerInfo(this, consultId);
    }

    @Override
    public void postRecords(WriteRecordsBean bean) {
        super.before();
        interactor.postRecords(this, bean);
    }

    /**
     * This class does not override error, so failures are handled only by BasePresenterImpl and
     * this class adds no view call for them.
     */
    @Override
    public void success(int type, T o) {
        super.success(type, o);
        // The type code fixes the cast: 1 to ConsultCaseBean, 2 to DrugRomBean, 3 to
        // ConsultResultBean. A mismatched payload throws ClassCastException, and unknown types are
        // ignored here.
        switch (type){
            case 1:
                mView.getList((ConsultCaseBean) o);
                break;
            case 2:
                mView.getSpinnerInfo((DrugRomBean) o);
                break;
            case 3:
                mView.postRecords((ConsultResultBean) o);
                break;
        }
    }
}
