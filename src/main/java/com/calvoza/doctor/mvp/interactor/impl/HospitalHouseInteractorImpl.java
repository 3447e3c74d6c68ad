/*
 * Submits a hospitalization record for a consultation. postCase copies the chief complaint,
 * consult id, present illness history and disease list from a HospitalHouseBean into a JSON POST.
 * It then reports the server's reply, kept as a raw String, or the error message, to the
 * RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.request.HospitalHouseBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HospitalHouseInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class HospitalHouseInteractorImpl extends SimpleNetHandler implements HospitalHouseInteractor {

    @Override
    public void postCase(final RequestCallBack callBack, HospitalHouseBean data) {
        // The disease list getter feeds the "patientDisease" key, so the body field name differs
        // from the bean's property name. The other three values go in under matching names.
        HttpParam httpParam = new HttpParam("/api/core/consultHospitalized/add")
                .param("chiefComplaint", data.getChiefComplaint())
                .param("consultId", data.getConsultId())
                .param("historyPresentIllness", data.getHistoryPresentIllness())
                .param("patientDisease", data.getDiseaseList())
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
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
