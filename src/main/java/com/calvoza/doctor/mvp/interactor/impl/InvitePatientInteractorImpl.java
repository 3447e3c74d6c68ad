/*
 * Supports inviting patients from the phone's contacts. getList uploads a list of contact numbers
 * and reports the matching AddressBookBean under tag 1. sendMsg asks the server to send an
 * invitation to one mobile number on behalf of the current doctor and reports the raw reply under
 * tag 2. Both methods post JSON through HttpTask, with this as the net handler.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.AddressBookBean;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.InvitePatientInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class InvitePatientInteractorImpl extends SimpleNetHandler implements InvitePatientInteractor {

    @Override
    public void getList(final RequestCallBack callBack, List phone) {
        // The raw List is placed in the body unchanged as "addressBookList", so its element type
        // is whatever the caller supplied.
        HttpParam httpParam = new HttpParam(UrlConfig.ADDRESS_BOOK)
                .param("addressBookList", phone)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<AddressBookBean>() {
                    @Override
                    public void onSuccess(AddressBookBean data, Map<String, String> extras) {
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
    public void sendMsg(final RequestCallBack callBack, String mobile) {
        // The doctor id is read from the DoctorInfoCenter singleton when the method is called. The
        // doctor info bean must already be held there before sendMsg runs, because getId is called
        // on it directly.
        HttpParam httpParam = new HttpParam(UrlConfig.INVITE_MSG)
                .param("doctorId", DoctorInfoCenter.getInstance().getDoctorInfoBean().getId())
                .param("mobile", mobile)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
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
