/*
 * Handles evaluations through three calls: a group score lookup, a page of evaluations filtered by
 * score, and hiding or showing one evaluation. Results reach the shared RequestCallBack tagged 1
 * for the list, 2 for the hide toggle and 3 for the score.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.model.EvaluateBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.EvaluationManageInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class EvaluationManageInteractorImpl extends SimpleNetHandler implements EvaluationManageInteractor {
    @Override
    public void groupSource( final RequestCallBack callBack) {
        // This request has no parameters and, unlike the others here, is not marked as JSON. The
        // task is started with the string "score" instead of this instance.
        HttpParam param= new HttpParam(UrlConfig.GROUPSCORE)
                .post();
        HttpTask.with("score")
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The reply text comes back unparsed under tag 3.
                        callBack.success(3,data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(3,error.getMessage());
                    }
                });
    }

    @Override
    public void getList(final RequestCallBack callBack,int scroe, int pageNum) {
        // The score argument is sent as the filter, pages hold ten evaluations, and pageNum
        // selects which page.
        HttpParam param=new HttpParam(UrlConfig.EVALUATE_LIST)
                .param("score", scroe)
                .param("pageSize", 10)
                .param("pageNum", pageNum)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<EvaluateBean>(){
                    @Override
                    public void onSuccess(EvaluateBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(1,data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1,error.getMessage());
                    }
                });

    }

    @Override
    public void evaHidden(final RequestCallBack callBack, String id, final boolean isHidden) {
        // isHidden is added as a boolean, not as text.
        HttpParam param= new HttpParam(UrlConfig.UPDATEHIDDEN)
                .param("id",id)
                .param("isHidden",isHidden)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // Success reports the requested isHidden rather than the reply, so the
                        // caller learns the new state it asked for. The parameter is final so the
                        // anonymous callback can capture it.
                        callBack.success(2,isHidden);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        // On failure only the message is returned, not the flag, so the caller
                        // still holds the state it had before.
                        callBack.error(2,error.getMessage());

                    }
                });
    }
}
