package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SignCommitPresenter extends BasePresenter {
    /**
     * All sign fields, the prices included, are passed as strings.
     */
    void signCommit(String startTime,String endTime,String hosPrice,String clinicPrice);
    void findSign();
}
