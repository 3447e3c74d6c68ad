package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface CheckDetailPresenter extends BasePresenter {
    /**
     * The lookup takes the consult id, inspect source and inspect type, all as strings.
     */
    void getList(String consultId,String inspectSource,String inspectType);
}
