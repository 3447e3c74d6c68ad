/*
 * Backs the case record form of a consultation with three JSON POSTs keyed by consultId. getList
 * loads the existing ConsultCaseBean under code 1, getSpinnerInfo loads a DrugRomBean under code
 * 2, and postRecords saves the filled-in record and returns a ConsultResultBean under code 3. Each
 * callback is typed, so HttpTask delivers parsed beans. Each path turns a null bean into an error
 * with an empty message, so success never carries null.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultResultBean;
import com.calvoza.doctor.model.DrugRomBean;
import com.calvoza.doctor.model.request.WriteRecordsBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.WriteRecordsInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class WriteRecordsInteractorImpl extends SimpleNetHandler implements WriteRecordsInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String consultId) {
        HttpParam param = new HttpParam(UrlConfig.CONSULTCASE_CONSULTID).param("consultId",consultId).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<ConsultCaseBean>() {
            @Override
            public void onSuccess(ConsultCaseBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                if (data==null){
                    callBack.error(1,"");
                    return;
                }
                callBack.success(1,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(1,e.getMessage());
            }

        });
    }

    @Override
    public void getSpinnerInfo(final RequestCallBack callBack, String consultId) {
        // This sends the same consultId that getList uses. The two loads are separate requests
        // with no order between them, and the receiver tells their answers apart by code 1 or 2.
        HttpParam param = new HttpParam(UrlConfig.DRUG_ROM_COSTLIST).param("consultId",consultId).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<DrugRomBean>() {
            @Override
            public void onSuccess(DrugRomBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                if (data==null){
                    callBack.error(2,"");
                    return;
                }
                callBack.success(2,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(2,e.getMessage());
            }

        });
    }

    @Override
    public void postRecords(final RequestCallBack callBack, WriteRecordsBean bean) {
        // bean must not be null, because its getters are called while the request is built. The
        // case id goes out under the key id and the disease list under patientDisease; the other
        // keys match their getter names.
        HttpParam param = new HttpParam(UrlConfig.CONSULTCASE).param("consultId",bean.getConsultId()).param("caseNo",bean.getCaseNo()).param("caseStatus",bean.getCaseStatus())
                .param("chiefComplaint",bean.getChiefComplaint()).param("doctorAdvice",bean.getDoctorAdvice()).param("id",bean.getCaseId()).param("patientDisease",bean.getDiseaseList()).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<ConsultResultBean>() {
            @Override
            public void onSuccess(ConsultResultBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // A null reply bean goes to error under code 3 with an empty message.
                if (data==null){
                    callBack.error(3,"");
                    return;
                }
                callBack.success(3,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(3,e.getMessage());
            }

        });
    }
}
