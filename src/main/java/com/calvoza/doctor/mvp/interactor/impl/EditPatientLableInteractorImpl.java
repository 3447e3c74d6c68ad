/*
 * Manages the labels attached to a patient: it fetches the list, adds a label by name and deletes
 * one by numeric id. Each call is a JSON POST to an endpoint taken from UrlConfig. Replies share
 * the caller's RequestCallBack and carry tags 1, 2 and 3 for list, add and delete.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.EditPatientLableInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class EditPatientLableInteractorImpl extends SimpleNetHandler implements EditPatientLableInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String patientId) {
        HttpParam param=new HttpParam(UrlConfig.FIND_LABLE_LIST)
                .param("patientId",patientId)
                .json(true)
                .post();
        // The reply is parsed straight into a list of PatientInfoBean.LabelListBean, the label
        // type the patient info model uses.
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<PatientInfoBean.LabelListBean>>(){
                    @Override
                    public void onSuccess(List<PatientInfoBean.LabelListBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A missing list becomes error tag 1 with an empty message; an empty one is
                        // handed on, so the last label removed disappears too.
                        if(data==null){
                            callBack.error(1,"");
                            return;
                        }
                        callBack.success(1,data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // Errors keep the library's message, unlike the null-list case, which
                        // sends an empty one.
                        callBack.error(1,error.getMessage());
                    }
                });
    }

    @Override
    public void addTag(final RequestCallBack callBack, String lableName, String patientId) {
        // The label text is sent as labelName exactly as the caller passes it; this method neither
        // trims it nor checks it for duplicates.
        HttpParam param=new HttpParam(UrlConfig.ADD_PATIENT_LABEL)
                .param("labelName",lableName)
                .param("patientId",patientId)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>(){
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The raw reply text is handed back and not parsed into a label here, so
                        // the list must be fetched again to show the new entry.
                        callBack.success(2,data);

                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(2,error.getMessage());
                    }
                });
    }

    @Override
    public void deleteTag(final RequestCallBack callBack, int id) {
        // Deletion goes by the numeric id alone; no patient id is sent.
        HttpParam param=new HttpParam(UrlConfig.DELETE_PATIENT_LABEL)
                .param("id",id)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>(){
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(3,data);

                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(3,error.getMessage());
                    }
                });
    }
}
