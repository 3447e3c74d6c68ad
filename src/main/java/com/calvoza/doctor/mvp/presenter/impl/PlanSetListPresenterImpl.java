/*
 * Loads the plan set for a month, deletes a plan and looks up the plans on one date. Each call
 * runs the base before hook, then hands this presenter, as callback, to its own interactor.
 * success routes code 1 to the view as a PlanSetListBean, code 2 as a bare delete notice and code
 * 3 as a raw List for the date lookup.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.PlanSetListBean;
import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PlanSetListInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PlanSetListInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PlanSetListPresenter;
import com.calvoza.doctor.mvp.view.PlanSetListView;

import java.util.List;

public class PlanSetListPresenterImpl<T> extends BasePresenterImpl<PlanSetListView, T> implements PlanSetListPresenter, RequestCallBack<T> {
    private PlanSetListInteractor interactor = new PlanSetListInteractorImpl();

    @Override
    public void getList(int currentMonth) {
        super.before();
        // currentMonth is passed through unchanged; any range check is left to the interactor.
        interactor.getList(PlanSetListPresenterImpl.this, currentMonth);
    }

    @Override
    public void delplan(PlanOverview planOverview) {
        super.before();
        interactor.delplan(PlanSetListPresenterImpl.this, planOverview);
    }

    @Override
    public void findDate(String singPlanDate) {
        super.before();
        interactor.findDate(PlanSetListPresenterImpl.this, singPlanDate);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Errors are not overridden here, so failed loads, deletes and lookups reach only the
        // inherited error handling.
        switch (type) {
            case 1:
                mView.getList((PlanSetListBean) data);
                break;
            case 2:
                mView.delplan();
                break;
            case 3:
                mView.findDate((List) data);
                break;
        }
    }
}
