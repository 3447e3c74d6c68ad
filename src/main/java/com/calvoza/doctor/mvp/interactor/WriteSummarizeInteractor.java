/*
 * getList sends a whole WriteSummarizeBean instead of an id and reports through the callback.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.model.request.WriteSummarizeBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface WriteSummarizeInteractor<T> {

    void getList(RequestCallBack<T> callBack, WriteSummarizeBean bean);

}
