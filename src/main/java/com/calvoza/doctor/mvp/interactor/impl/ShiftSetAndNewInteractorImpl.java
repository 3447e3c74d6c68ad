/*
 * Creates, edits and deletes shift definitions through three JSON POSTs, each tagged with its own
 * code: 1 for update, 2 for delete and 3 for add. The update and add paths check the shift name
 * locally first, so a blank name never reaches the server. Every server error is passed on as the
 * error's message under the method's code.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftSetAndNewInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class ShiftSetAndNewInteractorImpl extends SimpleNetHandler implements ShiftSetAndNewInteractor {
    @Override
    public void initUpdate(final RequestCallBack callBack, String shiftsId, String shiftsName, String startTime, String endTime) {
        // A blank shift name stops here before any request is sent, and the prompt goes back as an error
        // under code 1.
        if (TextUtils.isEmpty(shiftsName)){
            callBack.error(1,"请填写班次名称");
            return;
        }
        // startTime and endTime are sent as given with no check here, so their format and order
        // are left to the server.
        HttpParam param = new HttpParam(UrlConfig.SHIFTS_UPDATE).param("shiftsId",shiftsId).param("shiftsName",shiftsName).param("startTime",startTime).param("endTime",endTime).json(true).post();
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
    public void shiftDelete(final RequestCallBack callBack, String shiftsId) {
        // Delete sends only the shift id, and the reply string goes to success unparsed under code
        // 2.
        HttpParam param = new HttpParam(UrlConfig.SHIFTS_DELETE).param("shiftsId",shiftsId).json(true).post();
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

    @Override
    public void initAdd(final RequestCallBack callBack,String shiftsName, String startTime, String endTime) {
        // This is the same blank-name guard as in initUpdate. It reports under code 3 so the
        // receiver can tell which form failed, and it sends no request.
        if (TextUtils.isEmpty(shiftsName)){
            callBack.error(3,"请填写班次名称");
            return;
        }
        // Unlike the update request, this one carries no shiftsId; the other fields match
        // initUpdate.
        HttpParam param = new HttpParam(UrlConfig.SHIFTS_INSERT).param("shiftsName",shiftsName).param("startTime",startTime).param("endTime",endTime).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // The raw reply string is passed on under code 3.
                callBack.success(3,data);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(3,e.getMessage());
            }

        });
    }
}
