/*
 * Fetches the account summary for a given time value and delivers it to the RequestCallBack. The
 * success tag is chosen from the caller's type argument, so two callers of the same request can be
 * told apart.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.AccountBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.MyIncomeInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.Map;

public class MyIncomeInteractorImpl extends SimpleNetHandler implements MyIncomeInteractor {

    @Override
    public void getList(final RequestCallBack callBack, String time, final int type) {
        final HttpParam param = new HttpParam(UrlConfig.ACCOUNT_INDEX)
                .param("time", time)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null body counts as a failure and is always tagged 1, whatever type
                        // was.
                        if (data == null){
                            callBack.error(1, "");
                            return;
                        }
                        // Type 1 yields success tag 1, and any other value yields 2. For example,
                        // type 2 or 0 both report success(2, data), while the error paths in this
                        // method still use tag 1.
                        if (type == 1)
                            callBack.success(1, data);
                        else
                            callBack.success(2, data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1, error.getMessage());
                    }
                });

    }
}
