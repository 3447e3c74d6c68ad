package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * score and page are ints, while evaHidden takes a boolean.
 */
public interface EvaluationManageInteractor<T> {

    void getList(RequestCallBack<T> callBack,int score,int page);

    void evaHidden(RequestCallBack<T> callBack,String id,boolean isHidden);

    void groupSource(RequestCallBack<T> callBack);

}
