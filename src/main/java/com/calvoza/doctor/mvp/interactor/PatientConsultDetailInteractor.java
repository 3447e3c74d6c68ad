/*
 * getList takes a single string id and returns void, so its outcome reaches the caller through the
 * callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface PatientConsultDetailInteractor<T> {

    /**
     * @param callBack
     * @param id       会诊id
     */
    void getList(RequestCallBack<T> callBack, String id);

}
