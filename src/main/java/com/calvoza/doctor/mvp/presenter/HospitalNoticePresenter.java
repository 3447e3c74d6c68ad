package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * There are two list routes: paged by size, or filtered by keywords.
 */
public interface HospitalNoticePresenter extends BasePresenter{
    void getList(int pageSize);
    void getListBy(String keywords);
}
