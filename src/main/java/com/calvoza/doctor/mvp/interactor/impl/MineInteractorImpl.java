/*
 * Requests two records, an ElectronicSignatureBean and a DoctorInfoBean, and passes each outcome
 * to the caller's RequestCallBack tagged 1 for the signature and 2 for the doctor info, so one
 * callback can serve both calls. The signature request goes through the HttpTask builder and
 * receives a typed bean, while the doctor info request goes through HttpUtils, which hands back
 * raw text that is parsed here.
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
import com.calvoza.doctor.model.DoctorInfoBean;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MineInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class MineInteractorImpl extends SimpleNetHandler implements MineInteractor {
    /**
     * 我的签名
     */
    @Override
    public void initSign(final RequestCallBack callBack) {
        final HttpParam param = new HttpParam(UrlConfig.ELECTRONICSIGNATURE_FIND)
                .json(true)
                .post();
        // The instance is passed both as the owner given to with and as the handler given to
        // netHandle, which is why the class extends SimpleNetHandler.
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<ElectronicSignatureBean>() {
                    @Override
                    public void onSuccess(ElectronicSignatureBean data, Map<String, String> extras) {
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

    /**
     * 医生信息
     */
    @Override
    public void initDoctor(final RequestCallBack callBack) {
        HttpUtils.http(HttpUtils.getParamsApi(UrlConfig.DOCTORINFO), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                DoctorInfoBean entity = GsonUtils.fromJsonString(result, DoctorInfoBean.class);
                // If parsing yields null, the outcome is reported as error(2, "") rather than as a
                // success, so success(2, ...) only ever carries a non-null bean.
                if (entity == null) {
                    callBack.error(2, "");
                } else {
                    callBack.success(2, entity);
                }
            }

            @Override
            public void onError(String ex) {
                callBack.error(2, ex);
            }
        });
    }
}
