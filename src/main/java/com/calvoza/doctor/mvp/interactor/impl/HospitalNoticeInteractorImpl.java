/*
 * Reads hospital notices in two steps. getList fetches a page of notices of type 1 and reports a
 * NoticeMsgBean under tag 1. getListBy fetches a single notice by id and reports it as one
 * NoticeMsgBean.ListBean under tag 2. The caller can use the tag to tell which of the two
 * finished.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.NoticeMsgBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.HospitalNoticeInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class HospitalNoticeInteractorImpl extends SimpleNetHandler implements HospitalNoticeInteractor {

    @Override
    public void getList(final RequestCallBack callBack, int page) {
        // noticeType is fixed at 1 and the page size at 10. Only the page number varies between
        // calls.
        HttpParam httpParam = new HttpParam(UrlConfig.NOTICELIST)
                .param("noticeType", 1)
                .param("pageNum", page)
                .param("pageSize",10)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<NoticeMsgBean>() {
                    @Override
                    public void onSuccess(NoticeMsgBean data, Map<String, String> extras) {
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

    @Override
    public void getListBy(final RequestCallBack callBack, String id) {
        // The id is sent as given in the JSON body. The reply is decoded as one ListBean, the same
        // element type that getList's NoticeMsgBean holds in its list.
        HttpParam httpParam = new HttpParam(UrlConfig.NOTICELISTBY)
                .param("id", id)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<NoticeMsgBean.ListBean>() {
                    @Override
                    public void onSuccess(NoticeMsgBean.ListBean data, Map<String, String> extras) {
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
