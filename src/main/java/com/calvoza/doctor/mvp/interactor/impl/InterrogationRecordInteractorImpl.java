/*
 * Lists a patient's past interrogation records. getList posts the patient id as JSON and decodes
 * the reply as a List of InterrogationRecordBean. It passes that list, or the error message, to
 * the RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.InterrogationRecordBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.InterrogationRecordInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class InterrogationRecordInteractorImpl extends SimpleNetHandler implements InterrogationRecordInteractor {

    @Override
    public void getList(final RequestCallBack callBack, String patientId) {
        // The patient id travels under the key "id", not "patientId".
        HttpParam httpParam = new HttpParam(UrlConfig.INTERROGATION_LIST_BY_PATIENTID)
                .param("id",patientId)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam)
                .netHandle(this)
                .request(new SimpleCallback<List<InterrogationRecordBean>>() {

                    @Override
                    public void onSuccess(List<InterrogationRecordBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(1,data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1,error.getMessage());
                    }
                });
    }
}
