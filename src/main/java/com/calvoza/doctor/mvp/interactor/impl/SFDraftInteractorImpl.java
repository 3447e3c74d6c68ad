/*
 * Fetches the list of follow-up drafts with one JSON POST that carries no parameters. It hands the
 * parsed List<DraftListBean> to the caller's RequestCallBack with code 1, or on failure the error
 * message with the same code.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.DraftListBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFDraftInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class SFDraftInteractorImpl extends SimpleNetHandler implements SFDraftInteractor{
    /**
     * Unlike the detail lookups, no null check is made on the list before it is passed on, so the
     * caller receives whatever was parsed, including null or an empty list.
     */
    @Override
    public void getList(final RequestCallBack callBack) {
        HttpParam param = new HttpParam(UrlConfig.DRAFTLIST)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<DraftListBean>>() {
                    @Override
                    public void onSuccess(List<DraftListBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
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
