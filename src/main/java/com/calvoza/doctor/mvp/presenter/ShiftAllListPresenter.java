/*
 * Declares one argument-free call loading the full shift list.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ShiftAllListPresenter extends BasePresenter {
    void getList();
}
