/*
 * One argument-free list call plus four calls that each send a PlanOverview: addSingle, addcycle,
 * updateSign and updateCycle. All five return void and report via the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface PlanOverviewInteractor<T> {

    void getList(RequestCallBack<T> callBack);

    void addSingle(RequestCallBack<T> callBack, PlanOverview planOverview);

    void addcycle(RequestCallBack<T> callBack, PlanOverview planOverview);

    void updateSign(RequestCallBack<T> callBack, PlanOverview planOverview);

    void updateCycle(RequestCallBack<T> callBack, PlanOverview planOverview);
}
