/*
 * Holds only checkVersion, with the same signature as MainInteractor's.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface SettingInteractor<T> {

    void checkVersion(RequestCallBack<T> callBack);
}
