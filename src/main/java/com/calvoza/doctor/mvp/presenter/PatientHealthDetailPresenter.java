/*
 * Declares one call loading health detail for a patient id string.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientHealthDetailPresenter extends BasePresenter {
    void getList(String patientId);
}
