package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * checkCode takes the same name and idCard as initFaceTX, plus mobile and code.
 */
public interface PersonalAuthInteractor<T> {

    void initFaceTX(RequestCallBack<T> callBack, String name, String idCard);

    void checkCode(RequestCallBack<T> callBack, String mobile, String code, String name, String idCard);

    void sendCode(RequestCallBack<T> callBack, String phone);

    void initFace(RequestCallBack<T> callBack);
}
