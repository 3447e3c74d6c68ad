/*
 * Serves the main screen with two requests on the shared RequestCallBack. checkVersion queries the
 * Android app version through HttpUtils form parameters and reports a parsed VersionInfoBean under
 * tag 1. saveRid registers a push registration id through a JSON HttpTask and reports the raw
 * reply under tag 2.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.utils.GsonUtils;
import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MainInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

import org.xutils.http.RequestParams;

public class MainInteractorImpl extends SimpleNetHandler implements MainInteractor {

    @Override
    public void checkVersion(final RequestCallBack callBack) {
        // appType is fixed at 1 and platform at "android", so every call checks the same app and
        // platform.
        RequestParams requestParams = HttpUtils.getParamsApi(UrlConfig.CHECK_VERSION);
        requestParams.addParameter("appType", 1);
        requestParams.addParameter("platform", "android");
        HttpUtils.http(requestParams, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                VersionInfoBean versionInfoBean = GsonUtils.fromJsonString(result, VersionInfoBean.class);
                // An unparseable reply is reported as error 1 with an empty message, so success
                // only ever carries a non-null VersionInfoBean.
                if (versionInfoBean == null) {
                    callBack.error(1, "");
                } else {
                    callBack.success(1, versionInfoBean);
                }
            }
            @Override
            public void onError(final String ex) {
                callBack.error(1, ex);
            }
        });
    }

    @Override
    public void saveRid(final RequestCallBack callBack, String rid) {
        // The rid is sent as given, and the reply is not decoded beyond a String.
        HttpParam httpParam = new HttpParam("/api/base/mob/push/saveRid")
                .param("rid", rid)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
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
}
