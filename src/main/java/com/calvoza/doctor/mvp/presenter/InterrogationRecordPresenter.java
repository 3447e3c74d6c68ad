/*
 * Declares one call loading the record list for a patient id.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface InterrogationRecordPresenter extends BasePresenter {
    void getList(String patientId);
}
