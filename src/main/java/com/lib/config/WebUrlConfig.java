package com.lib.config;

/**
 * Every URL here is concatenated once when this class loads, from BaseUrlConfig.WEB_URL as it is
 * at that moment; later changes to WEB_URL or DEBUG do not reach these fields.
 */
public class WebUrlConfig {
    public static String POLICY =  BaseUrlConfig.WEB_URL + "/agreement/doctor/policy";//用户服务协议
    public static String PRIVACY =  BaseUrlConfig.WEB_URL + "/agreement/doctor/privacy";//隐私政策协议

    /**
     * Ends in '=', so the caller appends the value; e.g. NOTICE_TYPE + "2" ends in
     * /doctorViews/notice?noticeType=2.
     */
    public static String NOTICE_TYPE = BaseUrlConfig.WEB_URL + "/doctorViews/notice?noticeType="; //消息公告
    public static String PAY_SUCCESS = BaseUrlConfig.WEB_URL + "/patientViews/paysuccess?id=";//支付成功

    public static String ADDALLERGY = BaseUrlConfig.WEB_URL + "/doctorApp/addAllergy/addAllergy";//添加过敏史
    public static String ADDDIAGNOSE = BaseUrlConfig.WEB_URL + "/doctorApp/addDiagnose/addDiagnose";//诊断

    public static String GROUP_MANAGEMENT = BaseUrlConfig.WEB_URL + "/doctorApp/group/management";//分组管理

    public static String RECOMMENDDRUG = BaseUrlConfig.WEB_URL + "/doctorApp/recommendDrug/recommendDrug";//推荐用药

    public static String ADDHERBAL = BaseUrlConfig.WEB_URL + "/doctorApp/herbalMedicine/addHerbal";//中成药

    public static String DOCTORHOME = BaseUrlConfig.WEB_URL + "/doctorApp/doctorHome/home";//首页

    public static String INTRODUCTION = BaseUrlConfig.WEB_URL + "/doctorApp/introduction/introduction";//个人介绍
    public static String INTRODUCTION_GOODAT = BaseUrlConfig.WEB_URL + "/doctorApp/introduction/goodAt";//擅长

    public static String QUICKREPLY = BaseUrlConfig.WEB_URL + "/doctorApp/quickReply/quickReply";//快捷回复

    /**
     * Already carries a query string, so further parameters need '&', not '?'.
     */
    public static String ARTICLE_LIST = BaseUrlConfig.WEB_URL + "/main/article/list?userType=2";//文章
    public static String INVITEFRIEND = BaseUrlConfig.WEB_URL + "/pages/invite/inviteFriend";//邀请好友


    public static String CONSULTDETAIL = BaseUrlConfig.WEB_URL + "/doctorApp/consultDetail/consultDetail";//详情
    public static String DOCTORWORKPERIOD = BaseUrlConfig.WEB_URL + "/doctorApp/doctorWorkTime/doctorWorkPeriod";//工作时段


    public static String DOCTORLIST = BaseUrlConfig.WEB_URL + "/doctorApp/doctorList/doctorList";//医生列表
    public static String RECIPELDETAILS = BaseUrlConfig.WEB_URL + "/doctorApp/recipelDetails/recipelDetails";//处方详情

    public static String CASEHISTORY = BaseUrlConfig.WEB_URL + "/doctorApp/caseHistory/caseHistory";//历史病例

    public static String SUMMARIZEDETAIL = BaseUrlConfig.WEB_URL + "/main/summarizeDetail/summarizeDetail";//查看会诊总结
    public static String PATIENTDETAIL = BaseUrlConfig.WEB_URL + "/doctorApp/patientDetail/patientDetail";//查看用户详情

    public static String QRCODE= BaseUrlConfig.WEB_URL + "/doctorApp/qrcode/qrcode";//二维码

    /**
     * Fixed absolute address, not built from WEB_URL, so DEBUG does not change it.
     */
    public static String ABOUT_US= "http://www.baidu.com";

    public static String ROOM_INCOME= BaseUrlConfig.WEB_URL + "/consultationRoom/income/orderAccount";//房间收入
    public static String OTHERACCOUNT= BaseUrlConfig.WEB_URL + "/consultationRoom/income/otherAccount";//其他收入
    public static String SELF_ACCOUNT= BaseUrlConfig.WEB_URL + "/consultationRoom/income/selfAccount";//转入自身账户


    public static String CASHRULE= BaseUrlConfig.WEB_URL + "/consultationRoom/bank/cashRule";//提现规则
    public static String WITHDRAW= BaseUrlConfig.WEB_URL + "/consultationRoom/bank/withdraw";//提现
    public static String DOCTOR_INFO_MORE= BaseUrlConfig.WEB_URL + "/main/commonPage/doctorInfoMore?doctorId=";//查看更多
    public static String INVITE_DOCTOR= BaseUrlConfig.WEB_URL + "/doctorApp/qrcode/qrcodeDoctor";//邀请医生


    public static String PERFECT_USERINFO_NEW= BaseUrlConfig.WEB_URL + "/consultationRoom/perfectUserInfo/introduce";//完善信息介绍页
    public static String PERFECTUSER_DETAIL= BaseUrlConfig.WEB_URL + "/consultationRoom/perfectUserInfo/detail";//房间详情

    public static String INSPECT_LIST= BaseUrlConfig.WEB_URL + "/doctorApp/inspect/inspect";//检查列表
    public static String COMPLAIN_LIST= BaseUrlConfig.WEB_URL + "/doctorApp/complain/complain";//投诉列表

    public static String MY_STYLE= BaseUrlConfig.WEB_URL + "/doctorApp/myStyle/myStyle";//我的风采
    /**
     * Holds two parameters already; add more with '&'.
     */
    public static String CHOICE_TRIPRITE_DOCTOR= BaseUrlConfig.WEB_URL + "/main/doctorList/doctorList?entryType=7&use=visit";//选择会诊医生
    /**
     * Ends in '=' like NOTICE_TYPE; the consult id is appended directly, with no separator added.
     */
    public static String CHAT_RECORD= BaseUrlConfig.WEB_URL + "/im/chat?consultId=";//聊天记录
    public static String PATIENT_DETAIL= BaseUrlConfig.WEB_URL + "/doctorApp/patientDetail/patientDetail?patientId=";//患者详情
    public static String ADDMALADY= BaseUrlConfig.WEB_URL + "/doctorApp/addDiagnose/addMalady";//添加病症

    public static String PRESCRIPTIONDETAILS = BaseUrlConfig.WEB_URL + "/doctorApp/prescriptionDetails/prescriptionDetails?id=";//处方详情

}
