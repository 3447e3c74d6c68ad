/*
 * Pages through system notices and marks one as read. getList asks for one page of notices and
 * returns the typed SystemMsgBean under code 1. msgRead posts a notice id and returns the raw
 * reply under code 2, and errors carry the message under the same codes.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.SystemMsgBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SystemMessageInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class SystemMessageInteractorImpl extends SimpleNetHandler implements SystemMessageInteractor {
    @Override
    public void getList(final RequestCallBack callBack, int page) {
        // noticeType is fixed at 1 and pageSize at 10, so page is the only value the caller
        // controls.
        HttpParam param = new HttpParam(UrlConfig.NOTICE_LIST).param("noticeType",1).param("pageNum",page).param("pageSize",10).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<SystemMsgBean>() {
            @Override
            public void onSuccess(SystemMsgBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // No null check is made before success here, unlike findSign.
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
    public void msgRead(final RequestCallBack callBack, int id) {
        // The id is sent in a JSON body, and the reply is not parsed.
        HttpParam param = new HttpParam(UrlConfig.NOTICE_READ).param("id",id).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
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
