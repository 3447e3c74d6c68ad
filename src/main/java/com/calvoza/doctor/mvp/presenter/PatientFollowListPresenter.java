package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientFollowListPresenter extends BasePresenter {
    /**
     * The list is keyed by a single patientId string.
     */
    void getList(String patientId);
}
