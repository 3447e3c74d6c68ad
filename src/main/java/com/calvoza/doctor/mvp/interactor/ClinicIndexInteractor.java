package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * date and clinicId are strings and page is an int. The result goes to callBack.
 */
public interface ClinicIndexInteractor<T> {

    void getDocList(RequestCallBack<T> callBack, String date, String clinicId, int page);

}
