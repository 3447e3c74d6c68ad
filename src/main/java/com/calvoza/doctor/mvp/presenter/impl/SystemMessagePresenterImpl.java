/*
 * Sends system-message requests to a SystemMessageInteractor and routes the results to a
 * SystemMessageView. Each request calls the base before() hook, then passes this presenter as the
 * callback, so results come back through success or error keyed by an integer type.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.SystemMsgBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SystemMessageInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SystemMessageInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SystemMessagePresenter;
import com.calvoza.doctor.mvp.view.SystemMessageView;

/**
 * 系统消息的presenter
 */
public class SystemMessagePresenterImpl<T> extends BasePresenterImpl<SystemMessageView, T>
        implements SystemMessagePresenter, RequestCallBack<T> {

    private SystemMessageInteractor interactor;

    public SystemMessagePresenterImpl() {
        interactor = new SystemMessageInteractorImpl();
    }

    @Override
    public void getList(int pageNum) {
        super.before();
        interactor.getList(this, pageNum);
    }

    @Override
    public void msgRead(int operNo) {
        super.before();
        interactor.msgRead(this, operNo);
    }

    @Override
    public void success(int type, T o) {
        super.success(type, o);
        // Type 1 is cast to SystemMsgBean, so a payload of any other class throws
        // ClassCastException. Type 2 calls msgRead with no data. Other types reach only the base
        // handler.
        switch (type) {
            case 1:
                mView.getListSucc((SystemMsgBean) o);
                break;
            case 2:
                mView.msgRead();
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only type 1 failures reach the view; all other failures stop at the base class.
        switch (type) {
            case 1:
                mView.getListErr();
                break;
        }
    }
}
