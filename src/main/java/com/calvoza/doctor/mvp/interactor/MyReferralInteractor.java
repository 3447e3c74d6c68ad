package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * One string transfer type selects the list. The result goes to callBack.
 */
public interface MyReferralInteractor<T> {

    void getList(RequestCallBack<T> callBack,String type);

}
