package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SystemMessagePresenter extends BasePresenter {
    void getList(int pageNum);
    /**
     * The list takes an int page number; read marking takes the message's own int id.
     */
    void msgRead(int operNo);
}
