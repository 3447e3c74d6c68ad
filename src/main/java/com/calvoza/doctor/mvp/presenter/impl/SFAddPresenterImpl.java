/*
 * Creates, edits and names follow-up plans. saveAndSend and update submit the selected patients,
 * the plan content, its name and a status. checkName checks a plan name, and getList loads an
 * existing plan by id. Each call runs the base before hook and passes this presenter, as callback,
 * to its own interactor, whose replies come back through success with a type code.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFAddInteractor;
import com.calvoza.doctor.mvp.interactor.impl.SFAddInteractorImpl;
import com.calvoza.doctor.mvp.presenter.SFAddPresenter;
import com.calvoza.doctor.mvp.view.SFAddView;

import java.util.List;

public class SFAddPresenterImpl<T> extends BasePresenterImpl<SFAddView, T> implements SFAddPresenter, RequestCallBack<T> {
    private SFAddInteractor interactor = new SFAddInteractorImpl();

    @Override
    public void saveAndSend(List<FollowInfoBean.FollowUpDetailListBean> mPatientBeanList, List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> content, String plainName, int status) {
        super.before();
        interactor.saveAndSend(SFAddPresenterImpl.this, mPatientBeanList, content, plainName, status);
    }

    @Override
    public void update(List<FollowInfoBean.FollowUpDetailListBean> mPatientBeanList, List<FollowInfoBean.FollowUpDetailListBean.FollowUpVoListBean> content, String plainName, int status, String groupNo) {
        super.before();
        interactor.update(SFAddPresenterImpl.this, mPatientBeanList, content, plainName, status, groupNo);
    }

    @Override
    public void checkName(String plainName) {
        super.before();
        interactor.checkName(SFAddPresenterImpl.this, plainName);
    }

    @Override
    public void getList(String planId) {
        super.before();
        interactor.getList(SFAddPresenterImpl.this, planId);
    }

    @Override
    public void success(int type, T data) {
        super.success(type, data);
        switch (type) {
            // Codes 1 and 4 share one branch and both end in saveSucc, so the view cannot tell
            // which request produced the reply. Their payload must be an Integer or the cast
            // throws.
            case 1:
            case 4:
                mView.saveSucc((Integer) data);
                break;
            case 2:
                // Code 2 carries a String back to the view, and code 3 the full FollowInfoBean for
                // editing.
                mView.checkSucc((String) data);
                break;
            case 3:
                mView.getListSucc((FollowInfoBean) data);
                break;
        }
    }
}
