/*
 * postCase sends a single HospitalHouseBean and returns void, so its outcome reaches the caller
 * via the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.HospitalHouseBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface HospitalHouseInteractor<T> {
    void postCase(RequestCallBack<T> callBack, HospitalHouseBean bean);
}
