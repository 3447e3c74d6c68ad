/*
 * getImInfo and updateUser each take one string id and report through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface ConversationInteractor<T> {

    void getImInfo(RequestCallBack<T> callBack, String id);

    void updateUser(RequestCallBack<T> callBack, String id);

}
