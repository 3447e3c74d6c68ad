/*
 * Wraps the identity-verification requests of the personal authentication screen: sending an SMS
 * code, checking that code, fetching a face token and requesting a face id. Each method first
 * validates its inputs locally, then builds a JSON POST HttpParam and runs it through HttpTask,
 * with this object acting as the net handler. Results go back through the caller's RequestCallBack
 * with a fixed code per method, so one callback can serve all four. The codes are 1 for sendCode,
 * 2 for checkCode, 3 for initFace and 4 for initFaceTX. A failed local check reports through error
 * with the same code and sends nothing.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.utils.RxRegTool;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PersonalAuthInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.verify.FaceIdBean;

import java.util.Map;

/**
 * Extending SimpleNetHandler lets each request pass this object both to HttpTask.with and to
 * netHandle.
 */
public class PersonalAuthInteractorImpl extends SimpleNetHandler implements PersonalAuthInteractor{
    /**
     * Rejects a mobile number that fails RxRegTool.isMobileExact before any request is made;
     * otherwise it posts the number to the SMS endpoint and forwards the raw response string on
     * success.
     */
    @Override
    public void sendCode(final RequestCallBack callBack, String mobile) {
        if (!RxRegTool.isMobileExact(mobile)){
            callBack.error(1,"手机号格式错误");
            return;
        }
        HttpParam param = new HttpParam(UrlConfig.SMS_SEND)
                .param("mobile",mobile)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        // The base callback runs before the result is handed to the caller, and
                        // every handler in this file keeps that order.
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

    /**
     * Checks name, ID card, mobile and code in that order and stops at the first failure, so at
     * most one error is reported per call. Only the code and mobile go to the server, while name,
     * ID card and mobile are kept locally.
     */
    @Override
    public void checkCode(final RequestCallBack callBack, String mobile, String code, String name, String IDCard) {
        if (TextUtils.isEmpty(name)){
            callBack.error(2,"姓名不能为空");
            return;
        }
        if (!RxRegTool.validateIdCard(IDCard)){
            callBack.error(2,"身份证格式错误");
            return;
        }
        if (!RxRegTool.isMobileExact(mobile)){
            callBack.error(2,"手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code)){
            callBack.error(2,"验证码不能为空");
            return;
        }
        // The three values are stored before the request starts, so they stay saved even when the
        // server later rejects the code.
        AppPreferenceManager.setSignName(name);
        AppPreferenceManager.setSignCard(IDCard);
        AppPreferenceManager.setSignMobile(mobile);
        HttpParam param = new HttpParam(UrlConfig.CHECKCODE)
                .param("code",code)
                .param("mobile",mobile)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(2,data);

                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(2,error.getMessage());

                    }
                });
    }

    /**
     * Takes no input and asks the server for a face token, which arrives parsed as
     * PersonalAuthenticationActivity.TokenBean.
     */
    @Override
    public void initFace(final RequestCallBack callBack) {
        HttpParam param = new HttpParam("/api/base/face/getToken")
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<PersonalAuthenticationActivity.TokenBean>() {
                    @Override
                    public void onSuccess(PersonalAuthenticationActivity.TokenBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A response whose token is empty or null counts as a failure and is
                        // reported with an empty message instead of the bean.
                        if (TextUtils.isEmpty(data.getToken())){
                            callBack.error(3,"");
                            return;
                        }
                        callBack.success(3,data);

                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(3,error.getMessage());

                    }
                });
    }

    /**
     * Applies the same name and ID card checks as checkCode, then sends those values as name and
     * idNo to obtain a FaceIdBean.
     */
    @Override
    public void initFaceTX(final RequestCallBack callBack, String name, String IDCard) {
        if (TextUtils.isEmpty(name)){
            callBack.error(4,"姓名不能为空");
            return;
        }
        if (!RxRegTool.validateIdCard(IDCard)){
            callBack.error(4,"身份证格式错误");
            return;
        }
        HttpParam param = new HttpParam("/api/base/face/getFaceid")
                .param("name",name)
                .param("idNo",IDCard)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<FaceIdBean>() {
                    @Override
                    public void onSuccess(FaceIdBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A transport-level success is checked again against the bean's own code.
                        // Only "0" is passed on as success, and any other value reports the bean's
                        // msg as an error with code 4.
                        if (data.getCode().equals("0")){
                            callBack.success(4,data);
                        }else {
                            callBack.error(4,data.getMsg());
                        }

                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(4,error.getMessage());

                    }
                });
    }
}
