/*
 * Reads and edits plan overviews. getList loads them, while updateSign, updateCycle, addSingle and
 * addcycle each send one PlanOverview. Every request runs the base before hook, then goes to this
 * presenter's own interactor with the presenter as callback. success maps the reply code back to a
 * view method, but the codes do not follow the order of the request methods: code 5 goes to
 * updateCycle, after the two add codes 3 and 4.
 */
package com.calvoza.doctor.mvp.presenter.impl;

import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.base.BasePresenterImpl;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PlanOverviewInteractor;
import com.calvoza.doctor.mvp.interactor.impl.PlanOverviewInteractorImpl;
import com.calvoza.doctor.mvp.presenter.PlanOverviewPresenter;
import com.calvoza.doctor.mvp.view.PlanOverviewView;

import java.util.List;

public class PlanOverviewPresenterImpl<T> extends BasePresenterImpl<PlanOverviewView, T> implements PlanOverviewPresenter, RequestCallBack<T> {
    private PlanOverviewInteractor interactor = new PlanOverviewInteractorImpl();

    @Override
    public void getList() {
        super.before();
        interactor.getList(PlanOverviewPresenterImpl.this);
    }

    @Override
    public void updateSign(PlanOverview planOverview) {
        super.before();
        interactor.updateSign(PlanOverviewPresenterImpl.this, planOverview);
    }

    @Override
    public void updateCycle(PlanOverview planOverview) {
        super.before();
        interactor.updateCycle(PlanOverviewPresenterImpl.this, planOverview);
    }

    @Override
    public void addSingle(PlanOverview planOverview) {
        super.before();
        interactor.addSingle(PlanOverviewPresenterImpl.this, planOverview);
    }

    @Override
    public void addcycle(PlanOverview planOverview) {
        super.before();
        interactor.addcycle(PlanOverviewPresenterImpl.this, planOverview);
    }


    @Override
    public void success(int type, T data) {
        super.success(type, data);
        // Only code 1 carries data. Codes 2 to 5 just tell the view which change finished, and any
        // other code gets only the base handling.
        switch (type) {
            case 1:
                // The list arrives as a raw List, unchecked, so its element type is whatever the
                // interactor supplies.
                mView.getList((List) data);
                break;
            case 2:
                mView.updateSign();
                break;
            case 3:
                mView.addSingle();
                break;
            case 4:
                mView.addcycle();
                break;
            case 5:
                mView.updateCycle();
                break;
        }
    }
}
