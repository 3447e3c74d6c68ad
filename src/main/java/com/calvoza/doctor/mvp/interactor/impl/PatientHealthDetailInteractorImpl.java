/*
 * Loads a patient's health information as a HealthInfoBean and hands it, or the error message, to
 * the RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.HealthInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientHealthDetailInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class PatientHealthDetailInteractorImpl extends SimpleNetHandler implements PatientHealthDetailInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String patientId) {
        // The id is sent under the key patientId.
        final HttpParam param = new HttpParam(UrlConfig.FIND_INFO)
                .param("patientId",patientId)
                .json(true)
                .post();
        // As in every HttpTask call here, the instance is both the owner passed to with and the
        // handler passed to netHandle.
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<HealthInfoBean>() {
                    @Override
                    public void onSuccess(HealthInfoBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // Unlike the patient and consultation lookups, a null bean is not turned
                        // into an error here and is forwarded to success as is.
                        callBack.success(1, data);
                    }

                    // Business errors reach onError too, so callBack hears of every failure.
                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
