package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface CheckDetailPresenter extends BasePresenter {
    /**
     * The lookup takes s1, s2 and a chart id, all as strings.
     */
    void getList(String s1,String s2,String chartId);
}
