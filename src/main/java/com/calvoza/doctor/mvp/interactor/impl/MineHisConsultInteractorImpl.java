/*
 * Pages through the doctor's past consultations with optional filters. getList sends the page
 * number, a fixed page size of 10, a patient name, a start and end time and a date type as one
 * JSON POST. It reports the decoded HostoryConsultBean, or the error message, to the
 * RequestCallBack under tag 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.HostoryConsultBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MineHisConsultInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class MineHisConsultInteractorImpl extends SimpleNetHandler implements MineHisConsultInteractor {

    @Override
    public void getList(final RequestCallBack callBack,
                        int page, String patientName, String startTime, String endTime, int type) {
        // All filter values are forwarded as given, null or empty included, and the type argument
        // goes out under the key "dateType". Turning page 2 therefore sends pageNum 2 and pageSize
        // 10 together with the current filters.
        HttpParam httpParam = new HttpParam(UrlConfig.DOCHISTORYCONSULT)
                .param("pageNum", page)
                .param("pageSize", 10)
                .param("patientName", patientName)
                .param("startTime", startTime)
                .param("endTime", endTime)
                .param("dateType", type)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<HostoryConsultBean>() {
                    @Override
                    public void onSuccess(HostoryConsultBean data, Map<String, String> extras) {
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
