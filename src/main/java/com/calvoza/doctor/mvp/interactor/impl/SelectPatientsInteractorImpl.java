/*
 * Fetches the grouped patient list with one JSON POST and gives the caller either the parsed list
 * or the error message, both under code 1. The instance itself is passed to HttpTask twice: as the
 * with() target and as the net handler.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.alibaba.fastjson.JSON;
import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.GroupPatientBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SelectPatientsInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class SelectPatientsInteractorImpl extends SimpleNetHandler implements SelectPatientsInteractor {
    @Override
    public void getList(final RequestCallBack callBack) {
        HttpParam param = new HttpParam(UrlConfig.GROUPPATIENT).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // fastjson parses the body string into GroupPatientBean objects. Success carries
                // that List as is, so the receiver must cast it back.
                List<GroupPatientBean> list = JSON.parseArray(data,GroupPatientBean.class);
                callBack.success(1,list);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(1,e.getMessage());
            }

        });
    }
}
