package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientManagerPresenter extends BasePresenter {
    /**
     * The patient list is filtered by a keywords string.
     */
    void getList(String keywords);
}
