/*
 * Loads chat context for a conversation partner through the xutils-based HttpUtils path. getImInfo
 * parses the reply into an ImInfoBean and copies consultation, patient and doctor details into
 * SPManager storage. It reports success only after that, so code reacting to tag 1 can read the
 * stored values. updateUser just parses user info and reports it under tag 2.
 */
package com.calvoza.doctor.mvp.interactor.impl;

import android.text.TextUtils;

import com.lib.config.UrlConfig;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.utils.GsonUtils;
import com.lib.utils.SPManager;
import com.calvoza.doctor.model.CDoctorInfoBean;
import com.calvoza.doctor.model.ImInfoBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.mvp.callback.RequestCallBack;
import com.calvoza.doctor.mvp.interactor.ConversationInteractor;
import com.calvoza.doctor.net.SimpleNetHandler;

import org.xutils.http.RequestParams;

public class ConversationInteractorImpl extends SimpleNetHandler implements ConversationInteractor {
    @Override
    public void getImInfo( final RequestCallBack callBack, String targetId) {
        RequestParams params= HttpUtils.getParamsApi(UrlConfig.IMINFO);
        params.addParameter("targetRcId",targetId);
        HttpUtils.http(params, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                ImInfoBean imInfoBean= GsonUtils.fromJsonString(result,ImInfoBean.class);
                // A null ImInfoBean ends here with error(1, "") before anything is stored.
                if(imInfoBean==null){
                    callBack.error(1,"");
                    return;
                }
                // When consultInfo is absent, the two consult keys are left untouched, so values
                // from an earlier conversation stay in storage.
                if(imInfoBean.getConsultInfo()!=null){
                    SPManager.sPutString("SP_CONSULTID",imInfoBean.getConsultInfo().getConsultId());
                    // The type key is "2" when the consult id is "-1" and "1" for any other id, so
                    // "57" would store "1".
                    SPManager.sPutString("SP_CONSULTID_TYPE",imInfoBean.getConsultInfo().getConsultId().equals("-1") ? 2 + "":1+"");
                }
                // patientInfo is read without a null check, so the reply must always carry it. Its
                // age, months, days and gender are stored as ints alongside its id and name.
                SPManager.sPutString("SP_PATIENT_ID",imInfoBean.getPatientInfo().getTargetId());
                if(imInfoBean.getDoctorInfo()!=null)
                    SPManager.sPutString("SP_DEPT_NAME",imInfoBean.getDoctorInfo().getDeptName());
                SPManager.sPutString("SP_PATIENT_NAME",imInfoBean.getPatientInfo().getName());
                SPManager.sPutInt("SP_PATIENT_AGE",imInfoBean.getPatientInfo().getAge());
                SPManager.sPutInt("SP_PATIENT_MONTH",imInfoBean.getPatientInfo().getMonths());
                SPManager.sPutInt("SP_PATIENT_DAY",imInfoBean.getPatientInfo().getDays());
                SPManager.sPutInt("SP_PATIENT_GENDER",imInfoBean.getPatientInfo().getGender());
                // The group-doctor flag is reset to false on every load.
                SPManager.sPutBoolean("SP_GROUP_DOCTOR",false);

                if(imInfoBean.getDoctorInfo()!=null){
                    // A new CDoctorInfoBean receives only the non-empty fields, so an empty name,
                    // avatar, department, title or id stays at the bean's default instead of being
                    // stored as "". The bean is then serialised to JSON under CDOTOR_DETAIL_INFO.
                    CDoctorInfoBean cDoctorInfoBean=new CDoctorInfoBean();
                    if(!TextUtils.isEmpty(imInfoBean.getDoctorInfo().getName()))
                        cDoctorInfoBean.setName(imInfoBean.getDoctorInfo().getName());
                    if(!TextUtils.isEmpty(imInfoBean.getDoctorInfo().getAvatar()))
                        cDoctorInfoBean.setAvatar(imInfoBean.getDoctorInfo().getAvatar());
                    if(!TextUtils.isEmpty(imInfoBean.getDoctorInfo().getDeptName()))
                        cDoctorInfoBean.setDeptName(imInfoBean.getDoctorInfo().getDeptName());
                    if(!TextUtils.isEmpty(imInfoBean.getDoctorInfo().getTechnicalTitles()))
                        cDoctorInfoBean.setTechnicalTitles(imInfoBean.getDoctorInfo().getTechnicalTitles());
                    if(!TextUtils.isEmpty(imInfoBean.getDoctorInfo().getTargetId()))
                        cDoctorInfoBean.setTargetId(imInfoBean.getDoctorInfo().getTargetId());
                    SPManager.sPutString("CDOTOR_DETAIL_INFO", GsonUtils.toJsonString(cDoctorInfoBean));
                }
                // Diagnosis type falls back to 0 when there is no consult info, so unlike the
                // consult keys this one is always overwritten.
                SPManager.sPutInt("DIAGNOSIS_TYPE",imInfoBean.getConsultInfo()!=null?imInfoBean.getConsultInfo().getDiagnosisType():0);
                callBack.success(1,imInfoBean);
            }

            @Override
            public void onError(String ex) {
                callBack.error(1,ex);
            }
        });
    }

    @Override
    public void updateUser(final RequestCallBack callBack, String targetId) {
        RequestParams paramsDetail= HttpUtils.getParamsApi(UrlConfig.USERINFO);
        paramsDetail.addParameter("targetRcId", targetId);
        HttpUtils.http(paramsDetail, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                ImUserInfo imUserInfo=GsonUtils.fromJsonString(result,ImUserInfo.class);
                // The parsed ImUserInfo is handed on as given; nothing is written to storage here.
                callBack.success(2,imUserInfo);
            }
            @Override
            public void onError(String ex) {
                callBack.error(2,ex);
            }
        });
    }
}
