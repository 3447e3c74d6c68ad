/*
 * Reads and changes a notice on/off setting through two JSON POST calls built with HttpParam and
 * sent with HttpTask. getStatus parses the raw reply itself and passes on a boolean. isOpen hands
 * back the raw reply string. Replies reach the caller's RequestCallBack tagged 1 for the status
 * read and 2 for the change, so one listener can serve both calls.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.AcceptSettingInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptSettingInteractorImpl extends SimpleNetHandler implements AcceptSettingInteractor {
    @Override
    public void getStatus(final RequestCallBack callBack) {
        HttpParam param = new HttpParam("/api/doctor/getDoctorNoticeStatus")
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null body counts as a failure with an empty message rather than as a
                        // closed status.
                        if (data == null) {
                            callBack.error(1, "");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getBoolean throws JSONException when the key is absent or its value
                            // cannot be read as a boolean. For example, {"noticeOpenStatus":true}
                            // ends in success(1, true).
                            boolean isOpen = jsonObject.getBoolean("noticeOpenStatus");
                            callBack.success(1, isOpen);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });
    }

    @Override
    public void isOpen(final RequestCallBack callBack, boolean isOpen) {
        // The flag is concatenated onto an empty string, so it is sent as the text "true" or
        // "false" rather than as a JSON boolean.
        HttpParam param = new HttpParam("/api/doctor/modifyNoticeStatus")
                .param("isOpen", "" + isOpen)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(new SimpleNetHandler())
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // The raw reply text goes back unparsed; the caller already knows which
                        // state it asked for.
                        callBack.success(2, data);
                    }

                    @Override
                    public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(2, error.getMessage());
                    }
                });
    }
}
