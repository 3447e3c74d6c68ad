/*
 * Backs the home screen with five independent requests, each reported through the shared
 * RequestCallBack under its own tag. Tag 1 is the signature check, 2 the doctor profile, 3 order
 * acceptance, 4 the newest consultation and 5 the per-status counts. All five use HttpUtils with
 * xutils RequestParams and parse the raw response string with GsonUtils. acceptOrder and
 * getStatusNum also post RefreshDataEvents on the default EventBus before they invoke the
 * callback.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.utils.GsonUtils;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.model.NewConsultBean;
import com.calvoza.doctor.model.StatusCountBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HomeInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class HomeInteractorImpl extends SimpleNetHandler implements HomeInteractor {

    @Override
    public void initSign(final RequestCallBack callBack) {
        // Records in AppPreferenceManager whether the doctor has an electronic signature and
        // reports the inverse as a Boolean. If no signature bean parses, the signature flag is
        // stored as false and success carries true. If a bean parses, the flag is stored as true
        // and success carries false.
        HttpUtils.http(HttpUtils.getParamsApi(UrlConfig.ELECTRONICSIGNATURE_FIND), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                ElectronicSignatureBean electronicSignatureBean =
                        GsonUtils.fromJsonString(result, ElectronicSignatureBean.class);
                if (electronicSignatureBean == null) {
                    AppPreferenceManager.setSignature(false);
                    callBack.success(1, true);
                } else {
                    AppPreferenceManager.setSignature(true);
                    callBack.success(1, false);
                }
            }

            @Override
            public void onError(String ex) {
                callBack.error(1, ex);
            }
        });

    }

    @Override
    public void initDoctor(final RequestCallBack callBack) {
        HttpUtils.http(HttpUtils.getParamsApi(UrlConfig.DOCTORINFO), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                DoctorInfoBean doctorInfoBean = GsonUtils.fromJsonString(result, DoctorInfoBean.class);
                // A reply that does not parse into DoctorInfoBean is reported as a failure with an
                // empty message rather than as a success with null.
                if (doctorInfoBean == null) {
                    callBack.error(2, "");
                } else {
                    callBack.success(2, doctorInfoBean);
                }
            }

            @Override
            public void onError(String ex) {
                callBack.error(2, ex);
            }
        });
    }

    @Override
    public void acceptOrder(final RequestCallBack callBack, String consultId) {
        RequestParams requestParams = HttpUtils.getParamsApi(UrlConfig.CONSULT_ACCEPT);
        requestParams.addParameter("consultId", consultId);
        HttpUtils.http(requestParams, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                // Both refresh events are posted before callBack.success. Listeners keyed on
                // "HomeController_refresh" and "WorkFragment_accept" are therefore notified even
                // if the callback itself throws. success receives the raw response string, not a
                // parsed bean.
                EventBus.getDefault().post(new RefreshDataEvent("HomeController_refresh"));
                EventBus.getDefault().post(new RefreshDataEvent("WorkFragment_accept"));
                callBack.success(3, result);
            }

            @Override
            public void onError(String ex) {
                callBack.error(3, ex);
            }
        });
    }

    @Override
    public void newConsult(final RequestCallBack callBack) {
        HttpUtils.http(HttpUtils.getParamsApi(UrlConfig.NEWESTCONSULT), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                // There is no null check here, unlike the other parsing methods in this class.
                // Whatever fromJsonString returns is passed to success under tag 4.
                NewConsultBean newConsultBean = GsonUtils.fromJsonString(result, NewConsultBean.class);
                callBack.success(4, newConsultBean);
            }

            @Override
            public void onError(String ex) {
                callBack.error(4, ex);
            }
        });
    }

    @Override
    public void getStatusNum(final RequestCallBack callBack) {
        HttpUtils.http(HttpUtils.getParamsApi("/api/core/consult/listByStatusCount"), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                StatusCountBean statusCountBean = GsonUtils.fromJsonString(result, StatusCountBean.class);
                // Without this early return the getters below would be called on null. An
                // unparseable reply therefore ends as error 5 with an empty message, and no tab
                // events are posted.
                if (statusCountBean == null) {
                    callBack.error(5, "");
                    return;
                }
                // Each tab label suffix is built the same way: a count above zero becomes the
                // count in parentheses, and zero or less becomes an empty string. For example,
                // receivedCount 3 gives "(3)" on "hometab_work_2", and waitCount 0 gives "" on
                // "hometab_work_1".
                EventBus.getDefault().post(new RefreshDataEvent(
                        "hometab_work_2", statusCountBean.getReceivedCount() > 0 ?
                        "(" + statusCountBean.getReceivedCount() + ")" : ""));
                EventBus.getDefault().post(new RefreshDataEvent(
                        "hometab_work_1", statusCountBean.getWaitCount() > 0 ?
                        "(" + statusCountBean.getWaitCount() + ")" : ""));
                EventBus.getDefault().post(new RefreshDataEvent(
                        "hometab_work_4", statusCountBean.getVisitedCount() > 0 ?
                        "(" + statusCountBean.getVisitedCount() + ")" : ""));
                EventBus.getDefault().post(new RefreshDataEvent(
                        "hometab_work_5", statusCountBean.getChargebackCount() > 0 ?
                        "(" + statusCountBean.getChargebackCount() + ")" : ""));
                callBack.success(5, statusCountBean);
            }

            @Override
            public void onError(String ex) {
                callBack.error(5, ex);
            }
        });
    }
}
