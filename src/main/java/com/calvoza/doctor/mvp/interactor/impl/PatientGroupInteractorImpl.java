/*
 * Manages patient groups through three JSON POST requests: loading the groups, creating a group by
 * name, and deleting a group by id. Every outcome goes to the same RequestCallBack, tagged 1 for
 * the list, 2 for creation and 3 for deletion, so the caller can tell the results apart. None of
 * the calls reloads the list itself, so after creating or deleting the caller has to call getList
 * again to see the change. Creation uses the same endpoint and field as the group creation in
 * MoveToOtherInteractorImpl.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PatientGroupInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class PatientGroupInteractorImpl extends SimpleNetHandler implements PatientGroupInteractor {

    /**
     * 患者分组
     */
    @Override
    public void getList(final RequestCallBack callBack) {
        // No body fields are set. The response decodes as a list of PatientBean1, unlike the move
        // request, which decodes only the nested GroupVoBean from a different endpoint.
        final HttpParam param = new HttpParam(UrlConfig.GROUP_PATIENT)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<PatientBean1>>() {
                    @Override
                    public void onSuccess(List<PatientBean1> data, Map<String, String> extras) {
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

    /**
     * 新建分组
     */
    @Override
    public void newGroup(final RequestCallBack callBack, String newGroupName) {
        // newGroupName is sent as groupName without trimming or any check for empty or duplicate
        // names.
        final HttpParam param = new HttpParam(UrlConfig.ADD_GROUP_PATIENT)
                .param("groupName", newGroupName)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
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
     * 删除分组
     */
    @Override
    public void delGroup(final RequestCallBack callBack, int groupId) {
        // groupId is sent as an int under the key id, and the response body is forwarded to the
        // caller as a string under tag 3.
        final HttpParam param = new HttpParam(UrlConfig.DELETE_GROUP_PATIENT)
                .param("id",groupId)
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
                        // Delete failures also carry tag 3, so they are not mistaken for list or
                        // create errors.
                        callBack.error(3, error.getMessage());
                    }
                });
    }

}
