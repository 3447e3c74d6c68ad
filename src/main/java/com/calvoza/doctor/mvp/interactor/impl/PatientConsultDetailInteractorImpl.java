/*
 * Loads the detail of one consultation by its id and reports it to the RequestCallBack under tag
 * 1, turning a null response into an error.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.ConsultDetailBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientConsultDetailInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class PatientConsultDetailInteractorImpl extends SimpleNetHandler implements PatientConsultDetailInteractor {

    @Override
    public void getList(final RequestCallBack callBack, String consultId) {
        // consultId is sent as a string field in the JSON body.
        final HttpParam param = new HttpParam(UrlConfig.CONSULT_DETAIL)
                .param("consultId", consultId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<ConsultDetailBean>() {
                    @Override
                    public void onSuccess(ConsultDetailBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null bean is reported through error with an empty message, so the
                        // success path only ever receives a non-null ConsultDetailBean and the
                        // caller need not null-check it.
                        if (data == null)
                            callBack.error(1, "");
                        else
                            callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // The library error's message is passed on as the text, and both kinds of
                        // failure share tag 1.
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
