package com.calvoza.doctor.mvp.interactor;

import com.lib.module.PhoneBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

import java.util.List;

/**
 * getList sends a whole list of phones, and sendMsg sends a single mobile number.
 */
public interface InvitePatientInteractor<T> {

    void getList(RequestCallBack<T> callBack, List<PhoneBean> phones);

    void sendMsg(RequestCallBack<T> callBack,String mobile);

}
