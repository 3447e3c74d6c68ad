package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface PersonalAuthPresenter extends BasePresenter {
    /**
     * Verification takes the phone, the code sendCode requested, the name and the id card number.
     */
    void checkCode(String phone,String code,String userName,String cardNumber);
    void sendCode(String phone);

    /**
     * 初始化人脸识别
     */
    void initFace();

    /**
     * 根据姓名与身份证号初始化人脸识别
     */
    void initFaceTX(String userName,String cardNumber);
}
