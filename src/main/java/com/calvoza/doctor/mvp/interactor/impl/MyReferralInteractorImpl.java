/*
 * Fetches the consult transfer list filtered by a transform type and reports it to the
 * RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.ConsultTransformBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MyReferralInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyReferralInteractorImpl extends SimpleNetHandler implements MyReferralInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String type) {
        // type is sent as the transformType field of the JSON body, as a string and without
        // validation.
        final HttpParam param = new HttpParam(UrlConfig.CONSULTTRANSFORM_LIST)
                .param("transformType", type)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<ConsultTransformBean>>() {
                    @Override
                    public void onSuccess(List<ConsultTransformBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null body is replaced by an empty list, so on success the caller
                        // always gets a non-null list and can show an empty state instead of
                        // handling null.
                        if (data == null)
                            data = new ArrayList<>();
                        callBack.success(1, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        // Errors reuse tag 1, so the caller separates success from failure by
                        // which callback method fires, not by the tag.
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }
}
