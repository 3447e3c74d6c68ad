package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PlanSetListPresenter extends BasePresenter {
    /**
     * Plans are listed by int current month and removed by PlanOverview.
     */
    void getList(int currentMonth);
    void delplan(PlanOverview planOverview);
    void findDate(String planDate);
}
