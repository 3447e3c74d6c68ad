package com.lib.config;

/**
 * Interface fields are implicitly public static final; these literals are compile-time constants
 * copied into each class that uses them, so changing a value needs those classes rebuilt.
 */
public interface Constant {
    int TXSDK_APPID = 0;


    String NEW_CONSULT = "newConsultSilentPush";

    String PUSH_REG_ID = "rid";//用于接收mobpush静默消息

    String SP_H5APP = "SP_H5APP";
    String SP_CONSULTID_TYPE = "SP_CONSULTID_TYPE";
    String SP_HOME_GUIDE = "SP_HOME_GUIDE";
    String SP_CONSULTID_GUIDE = "SP_CONSULTID_GUIDE";


    String ADDALLERGY = "ADDALLERGY";       //过敏史
    String ADDCHINESEMEDICINE = "ADDCHINESEMEDICINE";     //中草药
    String ADDHERBAL = "ADDHERBAL";         //中成药
    String DISEASE = "disease";             //搜索疾病
    String HERBALMEDICINELIST = "HERBALMEDICINELIST";         //搜索西药
    String CHINESEMEDICINELIST = "CHINESEMEDICINELIST";     //搜索中药
    String ADDHERBALMEDICINE = "ADDHERBALMEDICINE";         //选择西药
    String RECOMMENDDRUG = "RECOMMENDDRUG";         //推荐药品
    String CHINESEUSAGECHANGE = "CHINESEUSAGECHANGE";     //中草药用法修改页

    String ADDDIAGNOSE0 = "ADDDIAGNOSE0";         //西医诊断
    String ADDDIAGNOSE0_SUBMIT = "ADDDIAGNOSE0_SUBMIT";         //西医诊断 添加至处方（主诊断）
    String ADDDIAGNOSE1 = "ADDDIAGNOSE1";          //中医病名
    String ADDDIAGNOSE1_SUBMIT = "ADDDIAGNOSE1_SUBMIT";          //中医病名 添加至处方
    String ADDDIAGNOSE2 = "ADDDIAGNOSE2";          //中医证候

    String SP_PATIENT_AGE = "SP_PATIENT_AGE";
    String SP_PATIENT_GENDER = "SP_PATIENT_GENDER";

    String SP_APP_AGREE = "SP_APP_AGREE";

    /**
     * 会诊信息
     */
    String CBUILD_CLINIC_DOCTOR_INFO = "CBUILD_CLINIC_DOCTOR_INFO";

    /**
     * Callers get the value, not the constant name, and the two differ here; renaming the constant
     * keeps the value, while editing the value changes what callers get.
     */
    String CDOCTOR_DETAIL_INFO = "CDOTOR_DETAIL_INFO";

    String SP_ADD_CDOCTOR = "SP_ADD_CDOCTOR";

    String SP_FINISH_LOGIN = "SP_FINISH_LOGIN";

    String REFRESHPATIENTINFO = "REFRESHPATIENTINFO";

    String REFRESHPATIENLIST = "REFRESHPATIENLIST";

    String SP_PATIENT_ID = "SP_PATIENT_ID";

    String SP_PATIENT_DAY = "SP_PATIENT_DAY";

    String SP_PATIENT_MONTH = "SP_PATIENT_MONTH";

    String SP_PATIENT_NAME = "SP_PATIENT_NAME";

    String SP_IM_ID = "SP_IM_ID";

    String IM_UN_READ_NUM = "IM_UN_READ_NUM";
    String PRESCRIPTIONS_FOR_NEWS = "PRESCRIPTIONS_FOR_NEWS";

    /**
     * The value differs from the constant name; callers receive only the value.
     */
    String EVENT_HOME_MSG ="HOMECONTROLLERNOTIFY";

    String SP_DIAGNOSIS_TYPE = "DIAGNOSIS_TYPE";


    String SP_CONSULTID = "SP_CONSULTID";

    String SP_CONSULT_GROUPID = "SP_CONSULT_GROUPID";

    String SP_DEPT_NAME = "SP_DEPT_NAME";


    String SP_GROUP_DOCTOR = "SP_GROUP_DOCTOR";

    String SY_SERVICE = "1000000001";
    String SY_BAODAO = "1000000002";
    String SY_XIAOZHU = "1000000003";

    String OPENID = "openId";

    String SP_CHAT_LIST = "SP_CHAT_LIST";
    String RongToken = "YOUR_RONG_TOKEN";


    String TOKEN = "YOUR_TOKEN";
    String TOKEN_OUT = "token_out10009";

    String WEB_CLOSE = "web_close";
    String WEB_REFRESH = "WEB_REFRESH";

    String TRANSFER_REFUND = "TRANSFER_REFUND";

    String TRANSFER_DOCTORLIST = "TRANSFER_DOCTORLIST";


    String EVENT_CONSULTID_FINISH = "EVENT_CONSULTID_FINISH";           //咨询完成

    /**
     * The value is a plain string that only looks like a class name; renaming that class leaves
     * this value unchanged.
     */
    String EVENT_PERSONALACCOUNT = "PersonalAccountActivity";           //我的余额Activity


    String IM_ONLINE_RESERVE = "IM_ONLINE_RESERVE";           //线上预约

}
