/*
 * Serves the plan details with two JSON POSTs through HttpTask, each using this instance as the
 * net handler. getList loads the plans of one shift and stores an admin flag in
 * AppPreferenceManager before it returns the list under code 1. delete removes one plan by its
 * code and answers under code 2. Each error path passes the error's message under the same code as
 * its success.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.PlanOverDetailsBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ShiftDetailInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class ShiftDetailInteractorImpl extends SimpleNetHandler implements ShiftDetailInteractor {
    @Override
    public void getList(final RequestCallBack callBack, String shiftsId) {
        HttpParam param = new HttpParam(UrlConfig.PLANOVERVIEWDETAILSLIST).param("shiftsId", shiftsId).json(true).post();
        HttpTask.with(this).param(param).netHandle(this).request(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // An empty body stops here with an error that carries an empty message, and the
                // stored admin flag keeps its previous value.
                if (TextUtils.isEmpty(data)){
                    callBack.error(1,"");
                    return;
                }
                List<PlanOverDetailsBean> list = JSON.parseArray(data,PlanOverDetailsBean.class);
                // The rows are the doctor's own plans: isAdmin tells whether the doctor is their admin.
                boolean admin = false;
                // The flag is an OR over all rows. One true row makes it true, and an empty list
                // leaves it false; for example, rows false, true, false give true.
                for (PlanOverDetailsBean bean : list) {
                    admin |= bean.isIsAdmin();
                }
                // The flag is saved before success is called, so the receiver can already read the
                // new value when it handles the list.
                AppPreferenceManager.setAdmin(admin);
                callBack.success(1,list);
            }

            @Override
            public void onError(Error e, Map<String, String> ex) {
                super.onError(e, ex);
                callBack.error(1,e.getMessage());
            }

        });
    }

    @Override
    public void delete(final RequestCallBack callBack, String unqiueCode) {
        HttpParam param = new HttpParam(UrlConfig.PLAN_DELETE).param("unqiueCode",unqiueCode).json(true).post();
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
