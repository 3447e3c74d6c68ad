/*
 * Handles the plan list requests: fetching the plans of a month, deleting a set of plans by id and
 * looking up the plans of one date. Each method posts a JSON HttpParam through HttpTask with this
 * object as net handler. Each replies through RequestCallBack with code 1, 2 or 3 respectively.
 * getList and delplan forward whatever the server returns, while findDate treats a null list as an
 * error.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.FindPlanDateBean;
import com.calvoza.doctor.model.PlanSetListBean;
import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PlanSetListInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanSetListInteractorImpl extends SimpleNetHandler implements PlanSetListInteractor{
    /**
     * Sends the month number as given and passes the parsed PlanSetListBean to the caller
     * unchanged, with no null check.
     */
    @Override
    public void getList(final RequestCallBack callBack, int currentMonth) {
        HttpParam param = new HttpParam(UrlConfig.PLANSETLIST)
                .param("month",currentMonth)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<PlanSetListBean>() {
                    @Override
                    public void onSuccess(PlanSetListBean data, Map<String, String> extras) {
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
     * Deletes every plan listed in data.getPlanIdList in one request, and no other field of the
     * PlanOverview is read.
     */
    @Override
    public void delplan(final RequestCallBack callBack, PlanOverview data) {
        // Each element's plan id is boxed through Integer.valueOf. The ids keep list order, and an empty planIdList sends an empty ids
        // list.
        List<Integer> sList = new ArrayList<>();
        for (int i = 0; i < data.getPlanIdList().size(); i++) {
            sList.add(Integer.valueOf(data.getPlanIdList().get(i).getPlanId()));
        }
        HttpParam param = new HttpParam(UrlConfig.PLAN_DELETE)
                .param("ids",sList)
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
     * Looks up the plans for a single date; the date string is sent unparsed as planDate.
     */
    @Override
    public void findDate(final RequestCallBack callBack, String singPlanDate) {
        HttpParam param = new HttpParam(UrlConfig.FIND_PLAN_DATE)
                .param("planDate",singPlanDate)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<List<FindPlanDateBean>>() {
                    @Override
                    public void onSuccess(List<FindPlanDateBean> data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // A null list becomes an error with an empty message, while an empty list
                        // still counts as success.
                        if (data==null){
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
}
