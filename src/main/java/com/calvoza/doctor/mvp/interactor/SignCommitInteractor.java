/*
 * signCommit sends a signature URL, card, phone and name as strings, while findSign takes no
 * arguments.
 */
package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public interface SignCommitInteractor<T> {

    void signCommit(RequestCallBack<T> callBack, String electronicSignatureUrl, String card, String phone, String name);

    void findSign(RequestCallBack<T> callBack);

}
