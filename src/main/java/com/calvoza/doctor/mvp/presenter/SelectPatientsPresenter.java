/*
 * Declares one argument-free call loading the patients to select from.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SelectPatientsPresenter extends BasePresenter {
    void getList();
}
