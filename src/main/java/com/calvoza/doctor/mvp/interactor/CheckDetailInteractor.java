package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * All three ids are passed as strings. The outcome is delivered to callBack.
 */
public interface CheckDetailInteractor<T> {

    void getList(RequestCallBack<T> callBack, String patientId,String inspectionId,String patienFollowDetailId);

}
