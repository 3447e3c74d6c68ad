/*
 * RequestCallBack with empty bodies for all four methods, so passing it discards the before,
 * success and both error notifications.
 */
package com.calvoza.doctor.listener;

import com.calvoza.doctor.mvp.callback.RequestCallBack;

public class SuccessCallBack implements RequestCallBack {

    @Override
    public void before() {

    }

    @Override
    public void success(int code, Object data) {

    }

    @Override
    public void busiError(int code, String msg) {

    }

    @Override
    public void error(int code, String msg) {

    }
}
