/*
 * Declares a single argument-free call loading the full patient list.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PatientAllPresenter extends BasePresenter {
    void getList();

}
