/*
 * Fetches a patient's follow-up records as a list of PatientFollowUpRecordBean and forwards the
 * list, or the error message, to the RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientFollowUpRecordBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientFollowListInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class PatientFollowListInteractorImpl extends SimpleNetHandler implements PatientFollowListInteractor {

    @Override
    public void getList(final RequestCallBack callBack, String patientId) {
        // The patient id is sent under the key id.
        final HttpParam param = new HttpParam(UrlConfig.FOLLOW_UP_LIST_BY_PATIENTID)
                .param("id",patientId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<PatientFollowUpRecordBean>>() {
                    @Override
                    public void onSuccess(List<PatientFollowUpRecordBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // Unlike the single-record lookups in this package, which turn null into
                        // an error, this one passes whatever the callback receives on as a
                        // success.
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // Failures share tag 1 with success.
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
