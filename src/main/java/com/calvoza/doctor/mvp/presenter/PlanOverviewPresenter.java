/*
 * Declares an argument-free list call and four writes, each taking one PlanOverview: single and
 * cycle adds, cycle and sign updates.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PlanOverviewPresenter extends BasePresenter {
    void getList();
    void addSingle(PlanOverview planOverview);
    void addcycle(PlanOverview planOverview);
    void updateCycle(PlanOverview planOverview);
    void updateSign(PlanOverview planOverview);
}
