/*
 * Fetches the doctor's previously entered text for a case-history input field. getList posts the
 * requested type as JSON and decodes the reply into the HistoryListBean nested in
 * HistoryEditInputActivity. It then reports that bean, or the error message, to the
 * RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.activity.im.HistoryEditInputActivity;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HistoryEditInputInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class HistoryEditInputInteractorImpl extends SimpleNetHandler implements HistoryEditInputInteractor {

    @Override
    public void getList(final RequestCallBack callBack, int type) {
        // type is the only body field and is sent unchanged, so the caller's type value alone
        // decides which field's history comes back.
        HttpParam httpParam = new HttpParam("/api/core/consultCase/historicalInput")
                .param("type", type)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam)
                .netHandle(this)
                .request(new SimpleCallback<HistoryEditInputActivity.HistoryListBean>() {

                    @Override
                    public void onSuccess(HistoryEditInputActivity.HistoryListBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
