package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * The int page selects the page of the list. The result goes to callBack.
 */
public interface SFManagerInteractor<T> {

    void getList(RequestCallBack<T> callBack,int page);

}
