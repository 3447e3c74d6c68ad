package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientFollowListPresenter extends BasePresenter {
    /**
     * The list is keyed by a single allId string.
     */
    void getList(String allId);
}
