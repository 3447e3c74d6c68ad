package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientManagerPresenter extends BasePresenter {
    /**
     * The list is keyed by a patient id string.
     */
    void getList(String patientId);
}
