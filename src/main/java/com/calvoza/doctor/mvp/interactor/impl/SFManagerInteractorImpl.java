/*
 * Fetches one page of the follow-up list by posting pageNum and pageSize as JSON to FOLLOWUP_LIST.
 * It passes the resulting FollowUpListBean, or the error message, to RequestCallBack with code 1.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.FollowUpListBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFManagerInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class SFManagerInteractorImpl extends SimpleNetHandler implements SFManagerInteractor{
    /**
     * The page number is sent as given and the page size is fixed at 10. No bounds are checked on
     * page, and the bean is forwarded without a null check.
     */
    @Override
    public void getList(final RequestCallBack callBack, int page) {
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_LIST)
                .param("pageNum",page)
                .param("pageSize",10)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<FollowUpListBean>() {
                    @Override
                    public void onSuccess(FollowUpListBean data, Map<String, String> extras) {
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
