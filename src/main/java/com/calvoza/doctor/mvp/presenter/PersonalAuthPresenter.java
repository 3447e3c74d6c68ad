package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PersonalAuthPresenter extends BasePresenter {
    /**
     * Verification takes the id card, name, phone and the code that sendCode requested.
     */
    void checkCode(String idCard,String idCardName,String phone,String code);
    void sendCode(String phone);

    /**
     * 初始化人脸识别
     */
    void initFace();

    /**
     * 根据身份证号与姓名初始化人脸识别
     */
    void initFaceTX(String idCard,String idCardName);
}
