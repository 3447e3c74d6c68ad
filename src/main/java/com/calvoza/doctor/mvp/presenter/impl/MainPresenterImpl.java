/*
 * Handles two main-screen requests. checkVersion asks the interactor for version data, and saveRid
 * sends the rid string. Both run the base before() step and pass this presenter as the
 * RequestCallBack. In success, code 1 hands the view a VersionInfoBean and code 2 only signals
 * completion.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MainInteractor;
import com.calvoza.doctor.mvp.interactor.impl.MainInteractorImpl;
import com.calvoza.doctor.mvp.presenter.MainPresenter;
import com.calvoza.doctor.mvp.view.MainView;

public class MainPresenterImpl<T> extends BasePresenterImpl<MainView, T> implements MainPresenter, RequestCallBack<T> {
    private MainInteractor interactor = new MainInteractorImpl();

    @Override
    public void checkVersion() {
        super.before();
        interactor.checkVersion(this);
    }

    @Override
    public void saveRid(String rid) {
        super.before();
        interactor.saveRid(this, rid);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            case 1:
                // The payload must be a VersionInfoBean for code 1, or the cast throws.
                mView.checkVersion((VersionInfoBean) data);
                break;
            case 2:
                mView.saveRid();
                break;
        }

    }
}
