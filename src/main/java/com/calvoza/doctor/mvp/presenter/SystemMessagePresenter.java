package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SystemMessagePresenter extends BasePresenter {
    void getList(int pageNum);
    /**
     * Both the list and read marking take an int page number.
     */
    void msgRead(int pageNum);
}
