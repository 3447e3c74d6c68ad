/*
 * Submits a prescription built field by field from a ChineseMedicineBean as a JSON POST, and
 * passes the server's PrescriptionDetailBean back under tag 2. The same call serves new and edited
 * prescriptions; only an edit carries the existing prescriptionId.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.model.PrescriptionDetailBean;
import com.calvoza.doctor.model.request.ChineseMedicineBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ChineseMedicineInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class ChineseMedicineInteractorImpl extends SimpleNetHandler implements ChineseMedicineInteractor {
    @Override
    public void save( final RequestCallBack callBack, ChineseMedicineBean chineseMedicine, boolean isEdit) {
        HttpParam param = new HttpParam("/api/core/prescription/prescribingWesternMedicine");
        // Without prescriptionId the request names no existing prescription, which is how a new
        // save differs from an edit.
        if (isEdit) {
            param.param("prescriptionId", chineseMedicine.getPrescriptionId());
        }
        param.param("consultId", chineseMedicine.getConsultId());
        param.param("isDecoction", chineseMedicine.getDecoction());
        // getCostFieldsBean() and getRoomListBean() are dereferenced without checks. Both must be
        // set on the bean before save is called, or a NullPointerException is thrown before any
        // request is made.
        param.param("costNo", chineseMedicine.getCostFieldsBean().getCostNo());
        param.param("costName", chineseMedicine.getCostFieldsBean().getName());
        param.param("drugRomNo", chineseMedicine.getRoomListBean().getRomNo());
        param.param("drugRomName", chineseMedicine.getRoomListBean().getName());
        param.param("medicinalMessage", chineseMedicine.getmMedicinalBeanList());
        param.param("chineseMedicinalUsage", chineseMedicine.getChineseMedicinalUsage());
        // type is always 1 for this call, whatever the bean holds.
        param.param("type",1);
        param.param("saveModelFlag",chineseMedicine.getSaveModelFlag());
        param.param("symptomDiagnosis",chineseMedicine.getSymptomDiagnosis());
        param.param("clinicalDiagnosis",chineseMedicine.getClinicalDiagnosis());
        param.param("notes",chineseMedicine.getNotes());
        param.json(true);
        param.post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<PrescriptionDetailBean>() {
                    @Override
                    public void onSuccess(PrescriptionDetailBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(2, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // Failures use the same tag 2 as success, so the listener sorts them by
                        // which callback method fires.
                        callBack.error(2, error.getMessage());
                    }
                });
    }
}
