/*
 * Loads notices either as a page or as a single entry by id. Depending on the result code, the
 * view receives the whole NoticeMsgBean or a single NoticeMsgBean.ListBean.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.NoticeMsgBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HospitalNoticeInteractor;
import com.calvoza.doctor.mvp.interactor.impl.HospitalNoticeInteractorImpl;
import com.calvoza.doctor.mvp.presenter.HospitalNoticePresenter;
import com.calvoza.doctor.mvp.view.HospitalNoticeView;

public class HospitalNoticePresenterImpl<T> extends BasePresenterImpl<HospitalNoticeView,T> implements HospitalNoticePresenter,RequestCallBack<T> {

    private HospitalNoticeInteractor interactor = new HospitalNoticeInteractorImpl();

    public HospitalNoticePresenterImpl() {
    }


    @Override
    public void getList(int page) {
        super.before();
        interactor.getList(this,page);
    }

    @Override
    public void getListBy(String id) {
        super.before();
        // id is forwarded unchanged, with no null or empty check here.
        interactor.getListBy(this,id);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 casts to NoticeMsgBean and code 2 to its nested ListBean. Other codes stop at the
        // base success.
        switch (type){
            case 1:
                mView.getListSucc(( NoticeMsgBean)data);
                break;
            case 2:
                mView.getListBy(( NoticeMsgBean.ListBean)data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only code 1 failures reach the view. A failed code 2 result gets only the base handling.
        switch (type){
            case 1:
                mView.getListErr();
                break;
        }
    }
}
