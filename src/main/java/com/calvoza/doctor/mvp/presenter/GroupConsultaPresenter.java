package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface GroupConsultaPresenter extends BasePresenter {
    /**
     * The list is paged by an int page number.
     */
    void getList(int page);
}
