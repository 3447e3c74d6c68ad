/*
 * Fetches the list from LIST_BY_DOCTOR as PatientGroupBean items with a JSON POST that has no body
 * fields. The list, or the error message, is forwarded to the RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientGroupBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientAllInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class PatientAllInteractorImpl extends SimpleNetHandler implements PatientAllInteractor {
    @Override
    public void getList(final RequestCallBack callBack) {
        // No body fields are set, so the request depends only on the endpoint constant.
        final HttpParam param = new HttpParam(UrlConfig.LIST_BY_DOCTOR)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<PatientGroupBean>>() {
                    @Override
                    public void onSuccess(List<PatientGroupBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The list is forwarded without a null check, so the caller should not
                        // assume it is non-null.
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // Failure uses the same tag as success, and only the callback method
                        // differs.
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
