/*
 * Loads a history list whose kind is chosen by an int type parameter. The view gets back either a
 * HistoryListBean nested in an activity class or a bare failure signal.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.activity.im.HistoryEditInputActivity;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HistoryEditInputInteractor;
import com.calvoza.doctor.mvp.interactor.impl.HistoryEditInputInteractorImpl;
import com.calvoza.doctor.mvp.presenter.HistoryEditInputPresenter;
import com.calvoza.doctor.mvp.view.HistoryEditInputView;

public class HistoryEditInputPresenterImpl<T> extends BasePresenterImpl<HistoryEditInputView,T> implements HistoryEditInputPresenter,RequestCallBack<T> {

    private HistoryEditInputInteractor interactor = new HistoryEditInputInteractorImpl();

    public HistoryEditInputPresenterImpl() {
    }


    @Override
    public void getList(int type) {
        super.before();
        // This method's type argument is a query parameter. It is unrelated to the result type
        // codes that success and error switch on.
        interactor.getList(this,type);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // The code 1 payload is cast to HistoryEditInputActivity.HistoryListBean, and other codes
        // are ignored here.
        switch (type){
            case 1:
                mView.getListSucc(( HistoryEditInputActivity.HistoryListBean)data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only code 1 failures reach the view, and msg is dropped.
        switch (type){
            case 1:
                mView.getListErr();
                break;
        }
    }
}
