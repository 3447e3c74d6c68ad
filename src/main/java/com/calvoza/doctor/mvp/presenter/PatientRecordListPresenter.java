package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientRecordListPresenter extends BasePresenter {
    /**
     * The list needs both a patient id string and an int page number.
     */
    void getList(String patientId, int pageNum);
}
