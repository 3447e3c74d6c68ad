package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface MyReferralPresenter extends BasePresenter {
    /**
     * The referral list is filtered by transfer type ("1" in, "2" out), passed here as a string.
     */
    void getList(String type);
}
