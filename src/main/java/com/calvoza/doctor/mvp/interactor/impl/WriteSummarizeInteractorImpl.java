/*
 * Submits a consultation summary. It checks that doctorAdvice is filled in, then posts consultId,
 * description, check, verify and doctor advice in one JSON body, and returns either the raw reply
 * or the error message under code 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.request.WriteSummarizeBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.WriteSummarizeInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class WriteSummarizeInteractorImpl extends SimpleNetHandler implements WriteSummarizeInteractor {
    @Override
    public void getList(final RequestCallBack callBack, WriteSummarizeBean data) {
        // data must not be null. A blank doctorAdvice sends nothing and returns the prompt as an
        // error under code 1, while the other advice fields may be empty.
        if (TextUtils.isEmpty(data.getDoctorAdvice())){
            callBack.error(1,"请填写处理意见");
            return;
        }
        HttpParam param = new HttpParam(UrlConfig.ADDSUMMARY).param("consultId",data.getConsultId()).param("consultDescription",data.getConsultDescription())
        .param("checkAdvice",data.getCheckAdvice()).param("verifyAdvice",data.getVerifyAdvice()).param("doctorAdvice",data.getDoctorAdvice()).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                // Inside this callback, data names the reply string, which hides the
                // WriteSummarizeBean parameter of the same name.
                super.onSuccess(data, extras);
                callBack.success(1,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(1,e.getMessage());
            }

        });
    }
}
