/*
 * Submits and reads back an electronic signature record. signCommit posts the signature URL
 * together with ID card, mobile and name, and answers under code 1 with the raw reply. findSign
 * asks for the stored record, which HttpTask hands back already typed as an
 * ElectronicSignatureBean, and answers under code 2.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.ElectronicSignatureBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SignCommitInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class SignCommitInteractorImpl extends SimpleNetHandler implements SignCommitInteractor {
    @Override
    public void signCommit(final RequestCallBack callBack, String electronicSignatureUrl, String card, String phone, String name) {
        // The path is written out here instead of coming from UrlConfig. The card and phone
        // arguments go out under the keys idCard and mobile.
        HttpParam param = new HttpParam("/api/base/electronicSignature/submit").param("electronicSignatureUrl",electronicSignatureUrl).param("idCard",card)
                .param("mobile",phone).param("name",name).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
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

    @Override
    public void findSign(final RequestCallBack callBack) {
        HttpParam param = new HttpParam(UrlConfig.ELECTRONICSIGNATURE_FIND).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<ElectronicSignatureBean>() {
            @Override
            public void onSuccess(ElectronicSignatureBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // A null bean is reported as an error with an empty message, so success always
                // carries a non-null bean.
                if (data == null){
                    callBack.error(2,"");
                    return;
                }
                callBack.success(2,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(2,e.getMessage());
            }

        });
    }
}
