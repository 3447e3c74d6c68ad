/*
 * checkVersion takes no arguments and saveRid sends a rid string, and both report through the
 * callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface MainInteractor<T> {
    void checkVersion(RequestCallBack<T> callBack);
    void saveRid(RequestCallBack<T> callBack,String rid);
}
