/*
 * getList pages by an int, while getListBy selects by a string id, and both report via the
 * callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface HospitalNoticeInteractor<T> {

    void getList(RequestCallBack<T> callBack,int page);

    void getListBy(RequestCallBack<T> callBack, String id);
}
