/*
 * Sends three JSON POST requests: one lists the patient groups, one creates a group by name, and
 * one moves a set of patient ids from one group to another. Each result or error message reaches
 * the shared RequestCallBack tagged 1, 2 or 3 respectively, so the caller can tell the three
 * apart. Creating a group does not reload the list here, so the caller has to call getList again
 * if it needs the new group.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MoveToOtherInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class MoveToOtherInteractorImpl extends SimpleNetHandler implements MoveToOtherInteractor {

    /**
     * 患者分组
     */
    @Override
    public void getList(final RequestCallBack callBack) {
        // No body fields are set, and the response is decoded as a list of GroupVoBean, the type
        // nested in PatientBean1.
        final HttpParam param = new HttpParam(UrlConfig.PATIENT_GROUP_LIST)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<PatientBean1.GroupVoBean>>() {
                    @Override
                    public void onSuccess(List<PatientBean1.GroupVoBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The list is forwarded without a null check, so the caller should not
                        // assume it is non-null.
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }

    @Override
    public void createNew(final RequestCallBack callBack, String groupName) {
        // groupName is sent unchanged, and an empty or duplicate name is not checked here.
        final HttpParam param = new HttpParam(UrlConfig.ADD_GROUP_PATIENT)
                .param("groupName", groupName)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // Tag 2 marks the create result, and the response body is forwarded as a
                        // plain string.
                        callBack.success(2, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(2, error.getMessage());
                    }
                });
    }

    /**
     * 移至新分组
     */
    @Override
    public void moveToNew(final RequestCallBack callBack, int newGroupId, int oldGroupId, String[] ids) {
        // The two group ids name the target and the source, and ids lists the patients to move.
        // For example, newGroupId 5, oldGroupId 2 and ids {"11","12"} ask to move those two
        // patients from group 2 to group 5.
        final HttpParam param = new HttpParam(UrlConfig.MOVE_PATIENT_TO_OTHER_GROUP)
                .param("newGroupId", newGroupId)
                .param("oldGroupId", oldGroupId)
                .param("patientIdList", ids)
                .json(true)
                .post();

        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(3, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(3, error.getMessage());
                    }
                });
    }

}
