package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * signCommit sends four strings. findSign takes no argument.
 */
public interface SignCommitInteractor<T> {

    void signCommit(RequestCallBack<T> callBack, String img, String name, String from, String code);

    void findSign(RequestCallBack<T> callBack);

}
