/*
 * Creates a group from a CBuildTripriteBean by copying its fields into a JSON POST. The raw reply
 * string, or the error message, is reported to the caller under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.model.request.CBuildTripriteBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.CBuildTripriteInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class CBuildTripriteInteractorImpl extends SimpleNetHandler implements CBuildTripriteInteractor {
    /**
     * 创建三方
     * @param callBack
     * @param paramsBeanBean
     */
    @Override
    public void createGroup(final RequestCallBack callBack, CBuildTripriteBean paramsBeanBean) {
        // Several bean getters feed keys with different names: getmGroupName feeds "groupName",
        // getCreateTime feeds "startTime" and getConsultId feeds "createConsultId". Renaming a
        // getter or a key must keep this pairing intact.
        HttpParam param = new HttpParam(UrlConfig.BUILD_TRIPRITE_GROUP)
                .param("doctorIds", paramsBeanBean.getDoctorIds())
                .param("groupName", paramsBeanBean.getmGroupName())
                .param("mainDoctorId", paramsBeanBean.getmMainDoctorId())
                .param("patientId", paramsBeanBean.getmPatientId())
                .param("startTime", paramsBeanBean.getCreateTime())
                .param("createConsultId", paramsBeanBean.getConsultId())
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The reply text is passed on without parsing, so the caller decides what
                        // it means.
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
