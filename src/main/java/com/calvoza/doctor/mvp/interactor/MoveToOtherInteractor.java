package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * moveToNew takes int tags and an array of string ids.
 */
public interface MoveToOtherInteractor<T> {

    void getList(RequestCallBack<T> callBack);

    void createNew(RequestCallBack<T> callBack,String name);

    void moveToNew(RequestCallBack<T> callBack,int tag,int newTag,String[] ids);
}
