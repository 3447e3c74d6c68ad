package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MyReferralPresenter extends BasePresenter {
    /**
     * The referral list is filtered by status, which is passed here as a string.
     */
    void getList(String status);
}
