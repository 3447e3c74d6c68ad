/*
 * Sends a WriteSummarizeBean to a WriteSummarizeInteractor, with this presenter as the callback
 * after the base before() hook, and notifies WriteSummarizeView on success.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.request.WriteSummarizeBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.WriteSummarizeInteractor;
import com.calvoza.doctor.mvp.interactor.impl.WriteSummarizeInteractorImpl;
import com.calvoza.doctor.mvp.presenter.WriteSummarizePresenter;
import com.calvoza.doctor.mvp.view.WriteSummarizeView;

/**
 * 会诊结果
 */
public class WriteSummarizePresenterImpl<T> extends BasePresenterImpl<WriteSummarizeView, T> implements WriteSummarizePresenter, RequestCallBack<T> {

    private WriteSummarizeInteractor interactor;

    public WriteSummarizePresenterImpl() {
        this.interactor = new WriteSummarizeInteractorImpl();
    }

    @Override
    public void getList(WriteSummarizeBean bean) {
        super.before();
        interactor.getList(this, bean);
    }

    @Override
    public void success(int type, T o) {
        super.success(type, o);
        // Only type 1 is handled, and its payload is dropped because the view's getList takes no
        // argument. With no error override, failures stop at the base class.
        switch (type){
            case 1:
                mView.getList();
                break;
        }
    }
}
