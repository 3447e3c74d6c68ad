package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientRecordListPresenter extends BasePresenter {
    /**
     * The list needs both a patient id string and an int id.
     */
    void getList(String patientId, int id);
}
