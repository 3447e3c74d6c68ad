package com.lib.config;

/**
 * Each entry is a path only, with no host. Fields without final are public and can be reassigned
 * at run time by any code. The final ones are compile-time constants copied into callers, so
 * changing one needs the callers rebuilt. Some entries repeat a path under another name, e.g.
 * LISTBYSTATUS and APPOINTMENT_LIST; each field holds its own copy.
 */
public class UrlConfig {
    /*******************************************登录相关********************************************/
    //发送短信验证码
    public static String SMS_SEND="api/base/smsCode/sendCode";
    //校验短信验证码
    public static String CHECKCODE="/api/base/smsCode/checkCode";
    //登录
    public static String LOGIN="/api/doctor/login";
    //判断是否需要显示弹窗
    public static String CHECK_VERSION="/api/base/sysVersion/start";

    /*******************************************首页********************************************/
    //获取最新的一个问诊
    public static String NEWESTCONSULT="/api/core/consult/newestConsult";

    /*******************************************问诊室********************************************/
    //问诊列表
    public static String INTERROGATION_LIST_BY_PATIENTID="/api/core/consult/listByPatientId";
    //按状态获取预约列表
    public static String APPOINTMENT_LIST="/api/core/consult/listByStatus";
    //按状态统计数量
    public static final String LISTBYSTATUSCOUNT="/api/core/consult/listByStatusCount";
    //问诊详情
    public static String CONSULT_DETAIL="/api/core/consult/details";
    //接诊
    public static String CONSULT_ACCEPT="/api/core/consult/accept";
    //结束问诊
    public static String CONSULT_FINISH="/api/core/consult/finish";

    //查询处方
    public static String FIND_PRESCRIPTION="/api/core/prescription/findByConsultId";

    //处方审核
    public static String PRESCRIPTIONAUDIT="/api/core/prescription/mobile/audit";
    /*******************************************我的********************************************/
    //医生信息
    public static String DOCTORINFO="/api/doctor/doctorInfo/findInfo";
    //账户信息
    public static String ACCOUNT_INDEX="/api/doctor/account/index";

    /*******************************************咨询服务********************************************/
    //历史问诊
    public static String DOCHISTORYCONSULT="/api/core/consult/docHistoryConsult";
    //咨询包含复诊或者转诊订单
    public static final String CHECKINSPECT="/api/core/consult/preInspect/checkInspect";
    //是否显示总结
    public static final String ISSUMMARY ="/api/core/consultSummary/isSummary";
    //获取总结详情
    public static final String HISTORICALINPUT ="/api/core/consultCase/historicalInput";

    /*******************************************药品搜索********************************************/
    //获取关键字搜索疾病
    public static final String DICT_LIST ="/api/base/sys/dict/list";
    //更新处方
    public static final String PRESCRIPTION_UPDATE ="/api/core/prescription/update";
    //获取关键字搜索药品
    public static final String PAGEDRUGLIST ="/api/hospital/pharmacy/searchDrug";
    //添加中草药
    public static final String ADDCHINESEMEDICINE ="/api/core/prescription/addChineseMedicine";
    //保存西药处方
    public static final String ADDWESTERNMEDICINE ="/api/core/prescription/prescribingWesternMedicine";

    //推荐药品日志
    public static final String RECOMMEND_DRUG ="/api/doctor/recommend/log/insert";

    //查询处方列表
    public static String PRESCRIPTIONLIST ="/api/core/prescription/findAppMedicPrescriptionPageList";
    //获取处方中心及费用信息
    public static String DRUG_ROM_COSTLIST = "/api/hospital/pharmacy/getDrugRomAndCostList";
    /*******************************************消息********************************************/
    //获取IM地址
    public static String IMINFO="/api/base/im/imInfo";
    //获取IM用户信息
    public static String USERINFO="/api/base/im/userInfo";
    //获取群信息
    public static String BASEIMINFO="/api/base/im/group/groupInfo";
    //获取群信息 im群id查询
    public static String IMGROUPINFO="/api/base/im/group/imGroupInfo";

    //刷新token
    public static String REFRESH_TOKEN="/api/base/im/refreshToken";


    /*******************************************患者********************************************/
    //查询分组
    public static String FIND_PATIENT_GROUP="/api/core/patient/findGroup";
    //查询所有医生下的患者列表
    public static String LIST_BY_DOCTOR="/api/core/patient/listByDoctor";
    //查询分组下的患者列表
    public static String GROUP_PATIENT="/api/core/patient/groupPatient";
    /**
     * Same path as GROUP_PATIENT; the two fields are independent, so changing or reassigning one
     * leaves the other as it was.
     */
    public static String GROUPPATIENT="/api/core/patient/groupPatient";
    //患者详情
    public static String FIND_PATIENT_BY_ID="/api/core/patient/findById";
    //通讯录
    public static String ADDRESS_BOOK="/api/core/patient/addressBook";
    //添加好友
    public static String ADD_FRIENDS="/api/core/patient/addFriend";
    //添加分组
    public static String ADD_GROUP_PATIENT="/api/core/patientGroup/add";
    //删除分组
    public static String DELETE_GROUP_PATIENT="/api/core/patientGroup/delete";
    //分组列表
    public static String PATIENT_GROUP_LIST="/api/core/patientGroup/list";
    //移动患者到其它分组
    public static String MOVE_PATIENT_TO_OTHER_GROUP="/api/core/patientGroup/move";

    //历史问诊病例
    public static String LIST_BY_PATIENTID="/api/core/consultCase/caseList";
    //查看病史
    public static String FIND_INFO="/api/core/patientHealthInfo/findInfo";

    //患者标签
    public static String ADD_PATIENT_LABEL="/api/core/patient/doctor/label/add";
    //删除标签
    public static String DELETE_PATIENT_LABEL="/api/core/patient/doctor/label/delete";
    //查询标签
    public static String FIND_LABLE_LIST="/api/core/patient/doctor/label/findList";

    //查询电子签名
    public static String ELECTRONICSIGNATURE_FIND="/api/base/electronicSignature/find";



    /*******************************************复诊********************************************/
    //添加复诊单
    public static String FOLLOWUP_ADD= "/api/doctor/followUp/add";
    //更新复诊单
    public static String FOLLOWUP_UPDATE ="/api/doctor/followUp/update";
    //复诊详情
    public static String FOLLOWUP_DETAILS= "/api/doctor/followUp/details";
    //复诊单列表
    public static String FOLLOWUP_LIST ="/api/doctor/followUp/selectList";
    //复诊单草稿列表
    public static String DRAFTLIST ="/api/doctor/followUp/draftList";
    //移除草稿列表
    public static String DELETEFOLLOWUPUSER ="/api/doctor/followUp/deleteFollowUpUser";
    //根据名字和性别查询是否有该患者(搜索复诊用户)
    public static String CHECKNAME ="/api/doctor/followUp/checkName";
    //删除复诊单
    public static String FOLLOWUP_DELETE ="/api/doctor/followUp/delete";
    //按状态获取问诊列表
    public static String LISTBYSTATUS ="/api/core/consult/listByStatus";
    //按患者获取复诊单列表
    public static String FOLLOW_UP_LIST_BY_PATIENTID ="/api/doctor/followUp/listByPatientId";

    //增加编辑小结
    public static String ADDSUMMARY="/api/core/consultSummary/addSummary";

    //转诊退款列表
    public static String CONSULTTRANSFORM_LIST="/api/core/consultTransform/list";

    //图片token
    public static final String UPLOADTOKEN = "/api/base/qiniu/uploadToken";

    //医生端提交转诊验证结果
    public static final String  CLIEND_SUBMIT_RESULT="/api/core/consult/checkTransfer";

    //添加咨询病例
    public static String CONSULTCASE = "/api/core/doctorTell/add";
    //病例总结列表详情
    public static final String FINDTEMPLATEBYID = "/api/core/template/findTemplateById";
    //病例总结列表
    public static final String FINDTEMPLATELIST = "/api/core/template/findTemplateList";
    //删除病例总结
    public static final String DELETETEMPLATE = "/api/core/template/deleteTemplate";

    public static final String PROVIDE_VOICE_REMIND="/api/doctor/modifyNoticeStatus";    //修改收款语音提醒开关
    public static final String PROVIDE_VOICE_SWITCH_STATUS="/api/doctor/getDoctorNoticeStatus";     //获取收款语音提醒开关信息
    /**
     * The only path in this file under /api/user; the rest sit under /api/base, /api/core,
     * /api/doctor or /api/hospital.
     */
    public static final String FOLLOW="/api/user/follow/follow";                                    //关注



    /*********************************预问诊****************************************/
    //预问诊答案回写接口
    public static final String ADD_PREINSPECT ="/api/core/consult/preInspect/add";

    //预问诊问卷详情
    public static final String PREINSPECT_DETAIL ="/api/core/consult/preInspect/findByType";

    //快捷回复列表
    public static final String QUICKREPLY ="/api/base/quickReply/findList";
    //提交电子签名
    public static final String ELECTRONICSIGNATURE = "/api/base/electronicSignature/submit";

    //保存推送rid
    public static final String SAVE_RID = "/api/base/mob/push/saveRid";



    //添加总结中，在线预约接口
    public static final String CONSULTONLINERESERVE = "/api/core/consultOnlineReserve/add";
    //添加住院
    public static final String CONSULTHOSPITALIZED = "/api/core/consultHospitalized/add";

    /**
     * 会诊相关接口
     */
    //会诊成员详情
    public static final String DOCTOR_GROUP_DETAIL = "/api/doctor/doctorgroup/groupDetail";

    //会诊创建
    public static String BUILD_TRIPRITE_GROUP = "/api/core/consultTransform/addConsultTripartite";

    //获取会诊列表
    public static final String GROUP_CONSULTA_LIST = "/api/core/consultTransform/selectTripartiteList";


    /**
     * 首页房间相关
     */
    //获取房间首页内容
    public static final String ROOM_HOME = "/api/core/room/index";

    //分页 获取房间列表
    public static final String ROOM_PAGE_DOCTOR_LIST = "/api/core/room/doctor/pageRoomDoctorList";

    //删除操作
    public static final String ROOM_DELETE = "/api/core/room/doctor/delete";

    //房间评价
    public static final String ROOM_EVALUTE_LIST = "/api/core/room/findRoomEvaluate";

    //人脸验证
    public static final String FACE_TOKEN = "/api/base/face/getToken";
    /**
     * A second face endpoint beside FACE_TOKEN, with a different last segment; neither field
     * refers to the other, so each is edited on its own.
     */
    public static final String FACE_TOKEN_TX = "/api/base/face/getFaceid";

    //更新医生信息
    public static final String DOCOTOR_UPDATE = "/api/doctor/doctorInfo/update";

    //获取公告
    public static String NOTICE_LIST ="/api/base/sys/notice/list";
    //公告已读
    public static String NOTICE_READ= "/api/base/sys/notice/read";


    //医院公告
    public static String NOTICELIST="/api/base/sys/hospitalInternalNotice/findPageList";
    //医院公告详情
    public static String NOTICELISTBY="/api/base/sys/hospitalInternalNotice/getNoticeDetails";
    //咨询病例详情
    public static String CONSULTCASE_CONSULTID = "/api/core/doctorTell/getDoctorTellDetail";
    //患者的评价
    public static String EVALUATE_LIST ="/api/doctor/evaluate/pageList";
    //获取患者打分情况
    public static String GROUPSCORE="/api/doctor/evaluate/groupScore";
    //隐藏评价
    public static String UPDATEHIDDEN="/api/doctor/evaluate/updateHidden";
    //微信支付
    public static String WX_PAY="/api/base/pay/doWxPay";
    //邀请短信
    public static String INVITE_MSG="/api/doctor/sendInvoiceSms";

    //获取排班信息
    public static String FIND_PLAN_DATE="/api/doctor/plan/findByPlanDate";
    //添加周期性排班
    public static String INSERTCYCLE="/api/doctor/plan/insertCycle";
    //添加单日休息
    public static String INSERTSINGLE="/api/doctor/plan/insertSingle";
    //排班总览
    public static String PLANOVERVIEWLIST="/api/doctor/plan/planOverviewList";
    /**
     * This and the three lines after share the /api/doctor/plan prefix with the scheduling paths
     * above; moving that prefix means editing every one of them.
     */
    public static String PLANOVERVIEWDETAILSLIST="/api/doctor/plan/planOverviewDetailsList";
    public static String PLANSETLIST="/api/doctor/plan/planSetList";
    /**
     * Ends at /plan/delete, one level above the /plan/shifts/delete of SHIFTS_DELETE; the two are
     * separate endpoints.
     */
    public static String PLAN_DELETE="/api/doctor/plan/delete";
    public static String SHIFTS_DELETE="/api/doctor/plan/shifts/delete";
    //排班设置
    public static String SHIFTSLIST="/api/doctor/plan/shifts/shiftsList";
    //解锁单个或者时段
    public static String SHIFTS_INSERT="/api/doctor/plan/shifts/insert";
    /**
     * Update counterpart of SHIFTS_INSERT on the same /plan/shifts prefix; not final, so it can be
     * reassigned at run time like its neighbours.
     */
    public static String SHIFTS_UPDATE="/api/doctor/plan/shifts/update";
    //设置时段上限
    public static String SETHOURUPPERNUM="/api/doctor/plan/shifts/setHourUpperNum";

}
