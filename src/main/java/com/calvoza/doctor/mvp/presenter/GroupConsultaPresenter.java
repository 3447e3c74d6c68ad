package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface GroupConsultaPresenter extends BasePresenter {
    /**
     * The list is selected by an int type code.
     */
    void getList(int type);
}
