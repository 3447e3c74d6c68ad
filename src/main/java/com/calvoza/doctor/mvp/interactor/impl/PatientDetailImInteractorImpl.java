/*
 * Looks up one patient by id and returns a PatientInfoBean to the RequestCallBack under tag 1,
 * treating a null body as a failure.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientDetailImInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class PatientDetailImInteractorImpl extends SimpleNetHandler implements PatientDetailImInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String patientId) {
        // The patient id goes in the body under the key id, not patientId as in the health-info
        // and record-list requests.
        final  HttpParam param = new HttpParam(UrlConfig.FIND_PATIENT_BY_ID)
                .param("id",patientId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<PatientInfoBean>() {
                    @Override
                    public void onSuccess(PatientInfoBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // Null is routed to error with an empty message, so success(1, data) is
                        // only ever called with a non-null bean.
                        if (data == null)
                            callBack.error(1, "");
                        else
                            callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // A null body and a library error both end up as error(1, ...), told apart
                        // only by the message.
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
