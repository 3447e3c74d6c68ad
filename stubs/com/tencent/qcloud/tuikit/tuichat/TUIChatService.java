// Stand-in for TUIKit (TUIChat), which can't be had here.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ApplyDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.AppraiseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.CYVideoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.CustomNotificationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.DoctorInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InquiryMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectFormMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.InspectMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.MsgRecordMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.MyImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.OnlineReserveMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.RecommendDrugMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ReexamineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.SelectAddressMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.ServiceOrderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.TransferClinicMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.TripartiteSendMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.custom.UnifyReportMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TxtMessageBean;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    /**
     * The app's custom messages by the "businessID" of their data, as its customised chat module
     * registered them.
     */
    private static final Map<String, Class<? extends TUIMessageBean>> customMessageMap = new HashMap<>();

    static {
        customMessageMap.put("ConsultTip", ConsultTipMessageBean.class);
        customMessageMap.put("RC:TxtMsg", TxtMessageBean.class);
        customMessageMap.put("ApplyDrug", ApplyDrugMessageBean.class);
        customMessageMap.put("Appraise", AppraiseMessageBean.class);
        customMessageMap.put("CYVideo", CYVideoBean.class);
        customMessageMap.put("CustomizeInfoNtf", CustomNotificationBean.class);
        customMessageMap.put("DoctorInfo", DoctorInfoMessageBean.class);
        customMessageMap.put("Inquiry", InquiryMessageBean.class);
        customMessageMap.put("Inspectform", InspectFormMessageBean.class);
        customMessageMap.put("Inspect", InspectMessageBean.class);
        customMessageMap.put("MsgRecord", MsgRecordMessageBean.class);
        customMessageMap.put("MyImage", MyImageMessageBean.class);
        customMessageMap.put("OnlineReserve", OnlineReserveMessageBean.class);
        customMessageMap.put("RecommendDrug", RecommendDrugMessageBean.class);
        customMessageMap.put("Reexamine", ReexamineMessageBean.class);
        customMessageMap.put("SelectAddress", SelectAddressMessageBean.class);
        customMessageMap.put("ServiceOrder", ServiceOrderMessageBean.class);
        customMessageMap.put("TransferClinic", TransferClinicMessageBean.class);
        customMessageMap.put("TripartiteSend", TripartiteSendMessageBean.class);
        customMessageMap.put("UnifyReport", UnifyReportMessageBean.class);
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    /**
     * Null for an unknown businessID.
     */
    public static Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        return customMessageMap.get(businessID);
    }
}
