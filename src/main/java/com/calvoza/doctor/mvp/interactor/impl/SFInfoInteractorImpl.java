/*
 * Loads one follow-up's details by posting its groupNo as JSON to FOLLOWUP_DETAILS and returns the
 * FollowInfoBean through RequestCallBack with code 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFInfoInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class SFInfoInteractorImpl extends SimpleNetHandler implements SFInfoInteractor{
    /**
     * The id argument is sent as groupNo. A null FollowInfoBean is reported as an error with an
     * empty message, and a transport error forwards the error's message, both with code 1.
     */
    @Override
    public void getList(final RequestCallBack callBack, String id) {
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_DETAILS)
                .param("groupNo",id)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<FollowInfoBean>() {
                    @Override
                    public void onSuccess(FollowInfoBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        if (data==null){
                            callBack.error(1,"");
                            return;
                        }
                        callBack.success(1,data);

                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1,error.getMessage());
                    }
                });
    }
}
