package com.calvoza.doctor.mvp.interactor;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

/**
 * Results reach callBack instead of being returned. T is the type success receives.
 */
public interface AcceptSettingInteractor<T> {

    /**
     * 是否开启会诊
     *
     * @param callBack
     * @param open
     */
    void isOpen(RequestCallBack<T> callBack, boolean open);

    /**
     * 获取状态
     *
     * @param callBack
     */
    void getStatus(RequestCallBack<T> callBack);


}
