package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface ShiftDetailPresenter extends BasePresenter {
    /**
     * Lookup takes the shift id and delete the entry's unique code, each as a single string.
     */
    void getList(String shiftsId);
    void delete(String unqiueCode);
}
