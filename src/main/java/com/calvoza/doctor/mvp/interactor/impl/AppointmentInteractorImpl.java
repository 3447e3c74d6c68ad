/*
 * Fetches one page of appointments through the xutils-based HttpUtils path. The reply text is
 * converted with Gson into an AppointmentBean for the caller, and both success and error use tag
 * 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.utils.GsonUtils;
import com.calvoza.doctor.model.AppointmentBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.AppointmentInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import org.xutils.http.RequestParams;

public class AppointmentInteractorImpl extends SimpleNetHandler implements AppointmentInteractor {
    @Override
    public void appointmentList(final RequestCallBack callBack, int pageNum) {
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.APPOINTMENT_LIST);
        params.addParameter("pageNum", pageNum);
        // Page size is fixed at 10 and the status filter at 8, so pageNum alone selects which page
        // the caller gets.
        params.addParameter("pageSize", 10);
        params.addParameter("consultStatus", 8);
        HttpUtils.http(params, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                AppointmentBean appointmentBean = GsonUtils.fromJsonString(result, AppointmentBean.class);
                callBack.success(1, appointmentBean);
            }

            @Override
            public void onError(String ex) {
                // The error arrives here as a plain string and is passed through unchanged.
                callBack.error(1, ex);
            }
        });
    }
}
