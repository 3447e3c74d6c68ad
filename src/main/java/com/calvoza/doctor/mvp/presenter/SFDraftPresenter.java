/*
 * Declares one argument-free call that loads the draft list.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SFDraftPresenter extends BasePresenter {
    void getList();
}
