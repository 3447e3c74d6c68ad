package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * moveToNew takes the int new and old group ids and an array of string patient ids.
 */
public interface MoveToOtherInteractor<T> {

    void getList(RequestCallBack<T> callBack);

    void createNew(RequestCallBack<T> callBack,String name);

    void moveToNew(RequestCallBack<T> callBack,int newGroupId,int oldGroupId,String[] ids);
}
