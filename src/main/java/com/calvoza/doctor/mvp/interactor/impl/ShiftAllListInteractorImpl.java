/*
 * Loads the plan overview list with a plain POST that has no json flag and no parameters. The raw
 * response string goes to the caller unparsed under code 1, and failures go to error with the
 * message under the same code.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftAllListInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class ShiftAllListInteractorImpl extends SimpleNetHandler implements ShiftAllListInteractor {
    @Override
    public void getList(final RequestCallBack callBack) {
        HttpParam param = new HttpParam(UrlConfig.PLANOVERVIEWLIST).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // The data is forwarded as the raw string, so any parsing is left to the receiver.
                callBack.success(1,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(1,e.getMessage());
            }

        });
    }
}
