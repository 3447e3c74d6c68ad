package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PersonalAccountPresenter extends BasePresenter {
    void getList();
    /**
     * The uploaded avatar URL is sent as one string.
     */
    void update(String avatarUrl);
}
