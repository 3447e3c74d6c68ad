/*
 * Loads one page of a patient's records as a PatientRecordBean and forwards it, or the error
 * message, to the RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientRecordBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientRecordListInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class PatientRecordListInteractorImpl extends SimpleNetHandler implements PatientRecordListInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String patientId, int pageNum) {
        // pageNum comes from the caller while pageSize is fixed at 10. For example, pageNum 3 asks
        // the server for page 3 of ten-record pages.
        final HttpParam param = new HttpParam(UrlConfig.LIST_BY_PATIENTID)
                .param("patientId", patientId)
                .param("pageNum", pageNum)
                .param("pageSize", 10)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<PatientRecordBean>() {
                    @Override
                    public void onSuccess(PatientRecordBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The page bean is forwarded without a null check, so the caller decides
                        // what a missing page means.
                        callBack.success(1, data);
                    }

                    // As in the health detail request, every failure reaches callBack.
                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
