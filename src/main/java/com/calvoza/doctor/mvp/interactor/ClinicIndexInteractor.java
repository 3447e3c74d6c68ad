package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * doctorId and professionType are strings and page is an int. The result goes to callBack.
 */
public interface ClinicIndexInteractor<T> {

    void getDocList(RequestCallBack<T> callBack, String doctorId, String professionType, int page);

}
