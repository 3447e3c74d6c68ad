/*
 * Asks the server whether a newer app version exists and reports either a VersionInfoBean or an
 * error message, both under code 1. It goes through the xUtils-based HttpUtils path rather than
 * HttpTask.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.utils.GsonUtils;
import com.calvoza.doctor.model.VersionInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SettingInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import org.xutils.http.RequestParams;

public class SettingInteractorImpl extends SimpleNetHandler implements SettingInteractor {
    @Override
    public void checkVersion(final RequestCallBack callBack) {
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.CHECK_VERSION);
        // Both query values are fixed, so every check sends appType 1 and platform android.
        params.addParameter("appType", 1);
        params.addParameter("platform", "android");
        HttpUtils.http(params, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                VersionInfoBean versionInfoBean = GsonUtils.fromJsonString(result, VersionInfoBean.class);
                // If GsonUtils returns null for the body, the caller gets an error with an empty
                // message instead of a success.
                if (versionInfoBean==null){
                    callBack.error(1,"");
                }else {
                    callBack.success(1,versionInfoBean);
                }
            }

            @Override
            public void onError(String errMsg) {
                callBack.error(1,errMsg);
            }
        });
    }
}
