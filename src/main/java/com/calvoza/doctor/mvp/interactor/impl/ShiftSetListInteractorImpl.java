/*
 * Loads the list of configured shifts and saves an hour upper limit. getList posts without a JSON
 * flag, parses the reply into ShiftListBean objects and answers under code 1. initNum posts the
 * number as hourUpperNum in a JSON body and answers under code 2 with the raw reply.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.model.ShiftListBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftSetListInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class ShiftSetListInteractorImpl extends SimpleNetHandler implements ShiftSetListInteractor {
    @Override
    public void getList(final RequestCallBack callBack) {
        HttpParam param = new HttpParam(UrlConfig.SHIFTSLIST).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // An empty body returns without calling success or error, so the caller gets no
                // answer at all for this request.
                if (TextUtils.isEmpty(data)){
                    return;
                }
                List<ShiftListBean> shiftList = JSON.parseArray(data,ShiftListBean.class);
                // When DataUtil.getSize2 reports false for the parsed list, the caller gets an
                // error with an empty message under code 1 instead of the list.
                if (!DataUtil.getSize2(shiftList)){
                    callBack.error(1,"");
                    return;
                }
                callBack.success(1,shiftList);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(1,e.getMessage());
            }

        });
    }

    @Override
    public void initNum(final RequestCallBack callBack,int num) {
        // num is sent as given, with no range check here.
        HttpParam param = new HttpParam(UrlConfig.SETHOURUPPERNUM).param("hourUpperNum",num).json(true).post();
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
