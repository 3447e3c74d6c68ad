package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

/**
 * There are two list routes: paged by page number, or a single notice by id.
 */
public interface HospitalNoticePresenter extends BasePresenter{
    void getList(int page);
    void getListBy(String id);
}
