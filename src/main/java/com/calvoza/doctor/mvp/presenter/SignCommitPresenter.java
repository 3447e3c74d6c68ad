package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface SignCommitPresenter extends BasePresenter {
    /**
     * The signature image URL, id card number, phone and name are all passed as strings.
     */
    void signCommit(String electronicSignatureUrl,String card,String phone,String name);
    void findSign();
}
