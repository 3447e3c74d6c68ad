/*
 * Base presenter that also acts as the request callback. before shows the view's progress, and
 * success, error and busiError stop it. The two failure paths also show their message when it is
 * not empty.
 */
package com.calvoza.doctor.mvp.base;

import android.text.TextUtils;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public class BasePresenterImpl<T extends BaseView, E> implements BasePresenter, RequestCallBack<E> {


    protected T mView;

    @Override
    public void onAttach(BaseView view) {
        // This is an unchecked cast. onAttach must run before any callback because every callback
        // dereferences mView, which stays null until then.
        mView = (T) view;
    }

    @Override
    public void before() {
        mView.showProgress();
    }

    @Override
    public void success(int what, E data) {
        mView.stopProgress();
    }

    @Override
    public void error(int what, String msg) {
        mView.stopProgress();
        if (!TextUtils.isEmpty(msg)) {
            mView.showMsg(msg);
        }
    }

    @Override
    public void busiError(int what, String msg) {
        mView.stopProgress();
        if (!TextUtils.isEmpty(msg)) {
            mView.showMsg(msg);
        }
    }
}
