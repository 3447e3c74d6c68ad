/*
 * Declares one call loading a list selected by an int type.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface HistoryEditInputPresenter extends BasePresenter {
    void getList(int type);
}
