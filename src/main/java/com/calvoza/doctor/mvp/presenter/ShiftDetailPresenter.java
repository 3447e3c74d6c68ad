package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ShiftDetailPresenter extends BasePresenter {
    /**
     * Lookup and delete each take a single string argument.
     */
    void getList(String str);
    void delete(String str);
}
