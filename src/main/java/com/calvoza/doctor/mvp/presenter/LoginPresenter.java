/*
 * Declares getting a code for a phone, then logging in with that phone, the code and an agreement
 * flag.
 */
package com.calvoza.doctor.mvp.presenter;

import com.calvoza.doctor.mvp.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    /**
     * 获取验证码
     */
    void getCode(String mobilePhone);

    /**
     * 登录
     */
    void login(String mobilePhone,String code,boolean agreed);
}
