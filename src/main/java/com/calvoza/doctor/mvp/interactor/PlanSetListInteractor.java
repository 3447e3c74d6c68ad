package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * findDate filters by a date string, and getList filters by an int month.
 */
public interface PlanSetListInteractor<T> {

    void findDate(RequestCallBack<T> callBack,String date);
    void getList(RequestCallBack<T> callBack,int currentMonth);
    void delplan(RequestCallBack<T> callBack,PlanOverview planOverview);

}
