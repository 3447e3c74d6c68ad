package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * isAll is an int, not a boolean, while evaHidden takes a boolean.
 */
public interface EvaluationManageInteractor<T> {

    void getList(RequestCallBack<T> callBack,int isAll,int page);

    void evaHidden(RequestCallBack<T> callBack,String id,boolean isOpen);

    void groupSource(RequestCallBack<T> callBack);

}
