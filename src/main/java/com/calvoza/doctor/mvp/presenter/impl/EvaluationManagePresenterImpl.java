/*
 * Handles evaluations through a groupSource request, a page of evaluations filtered by score, and
 * hiding or showing one evaluation by id. Results come back as type codes. The switch in success
 * sends each one to its view method, casting the payload to the type that method takes.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.EvaluateBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.EvaluationManageInteractor;
import com.calvoza.doctor.mvp.interactor.impl.EvaluationManageInteractorImpl;
import com.calvoza.doctor.mvp.presenter.EvaluationManagePresenter;
import com.calvoza.doctor.mvp.view.EvaluationManageView;

public class EvaluationManagePresenterImpl<T> extends BasePresenterImpl<EvaluationManageView,T> implements EvaluationManagePresenter,RequestCallBack<T> {

    private EvaluationManageInteractor interactor = new EvaluationManageInteractorImpl();

    public EvaluationManagePresenterImpl() {
    }

    @Override
    public void groupSource() {
        super.before();
        interactor.groupSource(this);
    }

    @Override
    public void getList(int score, int page) {
        // score and page go straight to the interactor, with no checks here.
        super.before();
        interactor.getList(this,score,page);
    }

    @Override
    public void evaHidden(String id, boolean isHidden) {
        super.before();
        interactor.evaHidden(this,id,isHidden);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Code 1 expects an EvaluateBean, code 2 a Boolean and code 3 a String. A mismatched
        // payload throws ClassCastException at the cast.
        switch (type){
            case 1:
                mView.getListSucc(( EvaluateBean)data);
                break;
            case 2:
                mView.evaHidden((Boolean )data);
                break;
            case 3:
                mView.groupSource((String)data);
                break;
        }
    }

    @Override
    public void error(int type, String msg) {
        super.error(type, msg);
        // Only code 1 failures reach the view. Codes 2 and 3 stop at the base error.
        switch (type){
            case 1:
                mView.getListErr();
                break;
        }
    }
}
