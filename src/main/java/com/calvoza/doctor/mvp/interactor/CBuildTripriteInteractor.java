/*
 * createGroup sends one CBuildTripriteBean and returns void, so results come back through the
 * callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.CBuildTripriteBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface CBuildTripriteInteractor<T> {

    void createGroup(RequestCallBack<T> callBack, CBuildTripriteBean bean);

}
