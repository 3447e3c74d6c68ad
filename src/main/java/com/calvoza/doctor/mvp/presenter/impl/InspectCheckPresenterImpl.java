/*
 * Sends an inspection-list request to an InspectCheckInteractor and reports the result back to the
 * view. getList runs the base before() step first. It then passes this presenter as the
 * RequestCallBack, so the reply comes back through success tagged with an int code.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.InspectTypeBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.InspectCheckInteractor;
import com.calvoza.doctor.mvp.interactor.impl.InspectCheckInteractorImpl;
import com.calvoza.doctor.mvp.presenter.InspectCheckPresenter;
import com.calvoza.doctor.mvp.view.InspectCheckView;

import java.util.List;

public class InspectCheckPresenterImpl<T> extends BasePresenterImpl<InspectCheckView, T> implements InspectCheckPresenter, RequestCallBack<T> {
    /**
     * One interactor is created with the presenter and reused by every request.
     */
    private InspectCheckInteractor interactor = new InspectCheckInteractorImpl();

    @Override
    public void getList(String consultId, List<InspectTypeBean> mCheckBeanArrayList, String inspectType) {
        super.before();
        interactor.getList(this, consultId, mCheckBeanArrayList, inspectType);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 calls the view with no payload. Any other code gets only the base success
        // handling. Errors go to the inherited error method because this class does not override
        // it.
        switch (type) {
            case 1:
                mView.getList();
                break;
        }

    }

}
