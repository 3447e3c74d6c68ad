package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * Filters by date range, keyword and type on top of paging.
 */
public interface MineHisConsultInteractor<T> {
    void getList(RequestCallBack<T> callBack,int page,String startDate,String endDate,String keyword,int type);
}
