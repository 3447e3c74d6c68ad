/*
 * initDoctor and initSign take no arguments and each report through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface MineInteractor<T> {

    void initDoctor(RequestCallBack<T> callBack);

    void initSign(RequestCallBack<T> callBack);

}
