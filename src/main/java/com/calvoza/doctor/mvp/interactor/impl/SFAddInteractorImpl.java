/*
 * Creates, updates and looks up follow-up records. It can save a follow-up with its patients,
 * questions, name and status, update one by groupNo, check a name with the server and load details
 * by groupNo. The patient list is copied into a FollowInfoBean.FollowUpDetailListBean array before
 * sending, while the question list is passed through unchanged. Replies go through RequestCallBack
 * with code 1 for saveAndSend, 4 for update, 2 for checkName and 3 for getList.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import com.lib.config.UrlConfig;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.net.error.Error;
import com.calvoza.doctor.model.FollowInfoBean;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.SFAddInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import java.util.List;
import java.util.Map;

public class SFAddInteractorImpl extends SimpleNetHandler implements SFAddInteractor{
    /**
     * Posts a new follow-up with status set to type. On success the caller receives type itself
     * rather than the response body.
     */
    @Override
    public void saveAndSend(final RequestCallBack callBack, List mPatientBeanList, List mQuestionList, String dName, final int type) {
        // Every element of mPatientBeanList must be a FollowInfoBean.FollowUpDetailListBean, or
        // the cast throws ClassCastException before any request is made. The array has the list's
        // size and keeps the list's order.
        FollowInfoBean.FollowUpDetailListBean[] users = new FollowInfoBean.FollowUpDetailListBean[mPatientBeanList.size()];
        for (int i = 0; i < mPatientBeanList.size(); i++) {
            FollowInfoBean.FollowUpDetailListBean user = (FollowInfoBean.FollowUpDetailListBean) mPatientBeanList.get(i);
            users[i] = user;
        }
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_ADD)
                .param("busFollowUpUserDtoList",users)
                .param("busFollowUpContentList",mQuestionList)
                .param("name",dName)
                .param("status",type)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(1,type);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(1,error.getMessage());

                    }
                });
    }

    /**
     * Sends the same body as saveAndSend plus groupNo, which names the follow-up to change, to
     * FOLLOWUP_UPDATE. Success also returns type, here with code 4.
     */
    @Override
    public void update(final RequestCallBack callBack, List mPatientBeanList, List mQuestionList, String dName, final int type, String groupNo) {
        FollowInfoBean.FollowUpDetailListBean[] users = new FollowInfoBean.FollowUpDetailListBean[mPatientBeanList.size()];
        for (int i = 0; i < mPatientBeanList.size(); i++) {
            FollowInfoBean.FollowUpDetailListBean user = (FollowInfoBean.FollowUpDetailListBean) mPatientBeanList.get(i);
            users[i] = user;
        }
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_UPDATE)
                .param("busFollowUpUserDtoList",users)
                .param("busFollowUpContentList",mQuestionList)
                .param("name",dName)
                .param("status",type)
                .param("groupNo",groupNo)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
                        callBack.success(4,type);
                    }

                    @Override
                    public void onError(Error error, Map<String, String> extras) {
                        super.onError(error, extras);
                        callBack.error(4,error.getMessage());

                    }
                });
    }

    /**
     * Sends only the name and forwards the raw response string on success with code 2.
     */
    @Override
    public void checkName(final RequestCallBack callBack, String dName) {
        HttpParam param = new HttpParam(UrlConfig.CHECKNAME)
                .param("name",dName)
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
     * Loads a follow-up's details by groupNo from the same endpoint that SFInfoInteractorImpl
     * uses. A null body is reported as an error with an empty message.
     */
    @Override
    public void getList(final RequestCallBack callBack, String id) {
        HttpParam param = new HttpParam(UrlConfig.FOLLOWUP_DETAILS)
                .param("groupNo",id)
                .json(true)
                .post();
        HttpTask.with(this)
                .param(param)
                .netHandle(this)
                .request(new SimpleCallback<FollowInfoBean>() {
                    @Override
                    public void onSuccess(FollowInfoBean data, Map<String, String> extras) {
                        super.onSuccess(data, extras);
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
