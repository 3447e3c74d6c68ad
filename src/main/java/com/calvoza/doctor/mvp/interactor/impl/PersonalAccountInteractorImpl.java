/*
 * Loads the doctor info record and updates the doctor's avatar, reporting to the RequestCallBack
 * with tag 1 for the load and 2 for the update. The load goes through HttpUtils and parses the raw
 * text itself, while the update goes through HttpTask. A successful update also writes the new
 * avatar into the shared DoctorInfoCenter instance and posts a RefreshDataEvent on the default
 * EventBus.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.utils.GsonUtils;
import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PersonalAccountInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonalAccountInteractorImpl extends SimpleNetHandler implements PersonalAccountInteractor {
    /**
     * 医生信息
     */
    @Override
    public void getList(final RequestCallBack callBack) {
        // This is the same request and parsing as the doctor info load in MineInteractorImpl, but
        // the outcome is reported under tag 1.
        HttpUtils.http(HttpUtils.getParamsApi(UrlConfig.DOCTORINFO), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                DoctorInfoBean entity = GsonUtils.fromJsonString(result, DoctorInfoBean.class);
                if (entity == null) {
                    callBack.error(1, "");
                } else {
                    callBack.success(1, entity);
                }
            }

            @Override
            public void onError(String ex) {
                callBack.error(1, ex);
            }
        });
    }

    /**
     * 更新用户头像
     */
    @Override
    public void update(final RequestCallBack callBack, final String avatar) {
        // The path is written inline rather than taken from UrlConfig, and avatar is the only
        // field sent.
        final HttpParam param = new HttpParam("/api/doctor/doctorInfo/update")
                .param("avatar", avatar)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The cached bean is updated before the event is posted, so a subscriber
                        // that reads DoctorInfoCenter on the event sees the new avatar.
                        DoctorInfoCenter.getInstance().getDoctorInfoBean().setAvatar(avatar);
                        EventBus.getDefault().post(new RefreshDataEvent("PersonalAccountActivity"));
                        callBack.success(2, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(2, error.getMessage());
                    }
                });
    }
}
