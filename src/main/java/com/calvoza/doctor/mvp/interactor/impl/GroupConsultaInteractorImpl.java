/*
 * Loads one page of tripartite consultation transfers for the group consultation list. getList
 * sends a JSON POST with the requested page number and a fixed page size of 10. It hands either
 * the decoded GroupConsultationBean or the error message to the caller's RequestCallBack, tagging
 * both outcomes with 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.GroupConsultationBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.GroupConsultaInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class GroupConsultaInteractorImpl extends SimpleNetHandler implements GroupConsultaInteractor {

    @Override
    public void getList(final RequestCallBack callBack, int page) {
        // page is passed through as pageNum without any range check, so whatever numbering the
        // caller uses, whether from 0 or from 1, goes to the server as given.
        HttpParam httpParam = new HttpParam("/api/core/consultTransform/selectTripartiteList")
                .param("pageSize", 10)
                .param("pageNum", page)
                .json(true)
                .post();
        // The task is bound to this, but the net handler is a newly created SimpleNetHandler
        // rather than this. Every other HttpTask-based method in these interactors passes this to
        // netHandle.
        HttpTask.with(this).param(httpParam)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<GroupConsultationBean>() {

                    @Override
                    public void onSuccess(GroupConsultationBean data, Map<String, String> extras) {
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
}
