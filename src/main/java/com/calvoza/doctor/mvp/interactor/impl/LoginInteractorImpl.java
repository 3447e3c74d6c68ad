/*
 * Handles phone-number login in two steps. getCode validates the number and asks the server to
 * send a verification code, reporting under tag 1. login validates the number, the code and the
 * agreement flag in that order, then posts the credentials. On a parsed reply it stores the
 * session through UserUtil and runs TxSdkUtils.loginUserSign before reporting the LoginBean under
 * tag 2.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.lib.other.UserUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.RxRegTool;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.model.LoginBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.LoginInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.util.TxSdkUtils;

import java.util.Map;

import org.xutils.http.RequestParams;

public class LoginInteractorImpl extends SimpleNetHandler implements LoginInteractor {

    @Override
    public void getCode(RequestCallBack callBack, String phoneNum) {
        // A number that RxRegTool.isMobileExact rejects is reported as error 1 and returns at
        // once, so no code request is sent.
        if (!RxRegTool.isMobileExact(phoneNum)) {
            callBack.error(1, "手机号格式错误");
            return;
        }
        HttpParam httpParam = new HttpParam(UrlConfig.SMS_SEND)
                .param("mobile", phoneNum)
                .json(true)
                .post();
        HttpTask.with(this).param(httpParam).netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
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

    @Override
    public void login(final RequestCallBack callBack, String phoneNum, String code, boolean agreed) {
        // The same phone check as getCode, reported under tag 2 so the caller can tell a login
        // failure from a code-request failure.
        if (!RxRegTool.isMobileExact(phoneNum)) {
            callBack.error(2, "手机号格式错误");
            return;
        }
        // The code is validated with RxRegTool.isPasswordValid. A code that fails is reported as
        // error 2 before the agreement flag is even looked at.
        if (!RxRegTool.isPasswordValid(code)) {
            callBack.error(2, "验证码大于等于6位");
            return;
        }
        // Login proceeds only when the user has accepted the agreements. Otherwise it shows a
        // toast and reports error 2, and no request is made.
        if (!agreed){
            ToastUtils.showToast("");
            callBack.error(2, "请先勾选同意用户协议和隐私协议");
            return;
        }
        // Login uses HttpUtils form parameters, unlike getCode's JSON HttpTask. The code
        // argument is sent as "code", with loginType fixed at "1".
        RequestParams requestParams = HttpUtils.getParamsApi(UrlConfig.LOGIN);
        requestParams.addParameter("mobile", phoneNum);
        requestParams.addParameter("code", code);
        requestParams.addParameter("loginType", "1");
        HttpUtils.http(requestParams, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                LoginBean loginBean = GsonUtils.fromJsonString(result, LoginBean.class);
                // A reply that does not parse into LoginBean ends as error 2. In that case neither
                // UserUtil nor TxSdkUtils is touched.
                if (loginBean == null) {
                    callBack.error(2, "登录失败");
                    return;
                }
                // The token, doctorRcId and rcToken are handed to UserUtil, and the SDK sign-in
                // runs, before callBack.success. Any work the caller starts on success therefore
                // follows both calls.
                UserUtil.getInstance().loginSucc(loginBean.getToken(), loginBean.getDoctorRcId(), loginBean.getRcToken());
                TxSdkUtils.loginUserSign();
                callBack.success(2, loginBean);
            }
            @Override
            public void onError(final String ex) {
                callBack.error(2, ex);
            }
        });
    }
}
