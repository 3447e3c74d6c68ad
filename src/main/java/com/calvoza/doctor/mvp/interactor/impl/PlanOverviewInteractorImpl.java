/*
 * Sends the shift-planning requests behind a plan overview: listing shifts, saving a plan for one
 * date, and saving a repeating plan across a date range and chosen weekdays. The write methods all
 * flatten a PlanOverview the same way, pulling each shift's id out of getmBanciBeans into a string
 * list. The cycle methods also join the checked week entries into one comma-separated value. Every
 * request goes through HttpTask with this object as net handler, and results return through
 * RequestCallBack with codes 1 to 5, one per method.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.ShiftListBean;
import com.calvoza.doctor.model.request.PlanOverview;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.PlanOverviewInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanOverviewInteractorImpl extends SimpleNetHandler implements PlanOverviewInteractor{
    /**
     * Posts without the json flag, unlike the other methods here, and receives the shift list as a
     * raw JSON string that is parsed locally.
     */
    @Override
    public void getList(final RequestCallBack callBack) {
        HttpParam param = new HttpParam(UrlConfig.SHIFTSLIST)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        // An empty or null body is reported as an error with an empty message
                        // rather than being parsed.
                        if(TextUtils.isEmpty(data)){
                            callBack.error(1,"");
                            return;
                        }
                        // fastjson turns the JSON array into ShiftListBean objects in array order,
                        // and the list is passed on with code 1.
                        List<ShiftListBean> props = JSON.parseArray(data, ShiftListBean.class);
                        callBack.success(1,props);

                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1,error.getMessage());
                    }
                });
    }

    /**
     * Sends the plan date with the ids of all selected shifts to the INSERTSINGLE endpoint and
     * reports code 2. No empty-list check is made here, so an empty shiftsIds list is sent as it
     * is.
     */
    @Override
    public void updateSign(final RequestCallBack callBack, PlanOverview data) {
        // Shift ids keep the order of getmBanciBeans, and two beans with the same id put that id
        // in the list twice.
        List<String> sList = new ArrayList<>();
        for (int i = 0; i < data.getmBanciBeans().size(); i++) {
           sList.add(data.getmBanciBeans().get(i).getShiftsId());
        }
        HttpParam param = new HttpParam(UrlConfig.INSERTSINGLE)
                .param("planDate",data.getSingPlanDate())
                .param("shiftsIds",sList)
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
     * Builds the same planDate and shiftsIds body as updateSign but reports code 3, and it refuses
     * to send when no shift is selected.
     */
    @Override
    public void addSingle(final RequestCallBack callBack, PlanOverview data) {
            List<String> sList = new ArrayList<>();
        for (int i = 0; i < data.getmBanciBeans().size(); i++) {
            sList.add(data.getmBanciBeans().get(i).getShiftsId());
        }
        // With zero shifts the caller gets an error with code 3 and no request is made.
        if (sList.size()<1){
            callBack.error(3,"班次不能为空");
            return;
        }
        HttpParam param = new HttpParam(UrlConfig.INSERTSINGLE)
                .param("planDate",data.getSingPlanDate())
                .param("shiftsIds",sList)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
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
     * Posts a repeating plan made of start and end dates, the selected shift ids and the joined
     * weekday names, and reports code 4.
     */
    @Override
    public void addcycle(final RequestCallBack callBack, PlanOverview data) {
        List<String> sList = new ArrayList<>();
        for (int i = 0; i < data.getmBanciBeans().size(); i++) {
            sList.add(data.getmBanciBeans().get(i).getShiftsId());
        }
        // Entry 0 is appended with no separator, and every later checked entry is appended with a
        // comma before it when text is already present. With entries A, B, C and A and C checked,
        // the result is "A,C".
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < data.getmWeekBeanList().size(); i++) {
            if (i==0){
                if (data.getmWeekBeanList().get(i).isCheck()){
                    sb.append(data.getmWeekBeanList().get(i).getName());
                }
            }else {
                if (data.getmWeekBeanList().get(i).isCheck()){
                    if (sb.length() > 0) sb.append(",");
                    sb.append(data.getmWeekBeanList().get(i).getName());
                }
            }
        }
        // Nothing is validated before sending. An empty shift list goes out as an empty shiftsIds
        // list, and a week with nothing checked goes out as an empty week value.
        HttpParam param = new HttpParam(UrlConfig.INSERTCYCLE)
                .param("endDate",data.getEndDate())
                .param("shiftsIds",sList)
                .param("startDate",data.getStartDate())
                .param("week",sb)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(4,data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(4,error.getMessage());
                    }
                });


    }

    /**
     * Builds the same body as addcycle plus the plan's unqiueCode, posts it to the same
     * INSERTCYCLE endpoint and reports code 5. The unqiueCode field is the only part of the body
     * that differs from addcycle.
     */
    @Override
    public void updateCycle(final RequestCallBack callBack, PlanOverview data) {
        List<String> sList = new ArrayList<>();
        for (int i = 0; i < data.getmBanciBeans().size(); i++) {
            sList.add(data.getmBanciBeans().get(i).getShiftsId());
        }
        // This uses the same join as addcycle, so checked names are comma-separated with no
        // leading or trailing comma. For example, with A, B and C where only B and C are checked,
        // B is appended with no comma because the builder is still empty, then ",C" follows,
        // giving "B,C".
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < data.getmWeekBeanList().size(); i++) {
            if (i==0){
                if (data.getmWeekBeanList().get(i).isCheck()){
                    sb.append(data.getmWeekBeanList().get(i).getName());
                }
            }else {
                if (data.getmWeekBeanList().get(i).isCheck()){
                    if (sb.length() > 0) sb.append(",");
                    sb.append(data.getmWeekBeanList().get(i).getName());
                }
            }
        }
        HttpParam param = new HttpParam(UrlConfig.INSERTCYCLE)
                .param("endDate",data.getEndDate())
                .param("shiftsIds",sList)
                .param("startDate",data.getStartDate())
                .param("unqiueCode",data.getUnqiueCode())
                .param("week",sb)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(5,data);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(5,error.getMessage());
                    }
                });

    }

}
