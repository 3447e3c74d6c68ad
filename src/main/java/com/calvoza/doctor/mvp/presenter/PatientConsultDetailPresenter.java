package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientConsultDetailPresenter extends BasePresenter {
    /**
     * The list is keyed by consult id alone.
     */
    void getList(String consultId);
}
