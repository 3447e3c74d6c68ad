/*
 * Wraps the Tencent IM SDK and its TUI chat kit. It initializes the SDK, logs in with the id and
 * token held by UserUtil, registers listeners and custom chat message types, logs out, and opens
 * one-to-one chat screens. SdkHelpUtils calls initTxSdk before loginUserSign, and both use
 * SDK_APP_ID. The static listenersAdded flag is shared across logins, and logoutUser does not
 * reset it. Listeners, the EventBus subscriber and the message types are therefore registered at
 * most once per process, even after a logout and a new login.
 */
package com.calvoza.doctor.util;

import android.content.Context;
import android.os.Bundle;

import com.lib.config.Constant;
import com.lib.event.RefreshDataEvent;
import com.lib.other.UserUtil;
import com.lib.utils.ActivityTool;
import com.lib.utils.ApplicationHolder;
import com.lib.utils.CommonUtil;
import com.lib.utils.Logger;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.activity.LoginActivity;
import com.calvoza.doctor.listener.OnChatEventListener;
import com.calvoza.doctor.listener.OnIMListener;
import com.calvoza.doctor.listener.OnIMLoginListener;
import com.calvoza.doctor.listener.TxMessageListener;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.TxtMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.ApplyDrugMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.AppraiseMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.CustomNotificationHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.DoctorInfoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InquiryMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InspectFormMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.InspectMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.MsgRecordMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.MyImageMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.OnlineReserveMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.RecommendDrugMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.ReexamineMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.customholder.SelectAddressMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultTipMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomTxtMessageHolder;

import org.greenrobot.eventbus.EventBus;

public class TxSdkUtils {

    // 腾讯 IM SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Nothing shown clears this flag once it is set.
     */
    private static boolean listenersAdded;

    /**
     * Initializes the SDK with the application context and an explicitly set log level, before any
     * login.
     */
    public static void initTxSdk(){
        Context cxt = ApplicationHolder.getContext();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);
        V2TIMManager.getInstance().initSDK(cxt, SDK_APP_ID, config);

    }

    /**
     * 用户登录腾讯IM
     */
    public static void loginUserSign(){
        Context cy = ApplicationHolder.getContext();
        // This runs on every login; the listeners are added once.
        if (!listenersAdded) {
            listenersAdded = true;
            TUILogin.addLoginListener(new OnIMLoginListener());
            addListeners();
        }
        // The id and token are read from UserUtil at call time, so they must already be stored.
        // The result arrives later through the callback.
        TUILogin.login(cy, SDK_APP_ID, UserUtil.getInstance().getRid(), UserUtil.getInstance().getRToken(), new TUICallback() {
            @Override
            public void onSuccess() {
                Logger.i("im登录成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.i("im登录失败=errorCode: "+errorCode+" errorMsg:"+errorMessage);
                // On failure the user sees a toast, the current foreground activity is finished,
                // and LoginActivity is started.
                ToastUtils.showToast("登录失败，请重新登录");
                ActivityTool.getCurrentActivity().finish();
                CommonUtil.startActivity(cy, LoginActivity.class);
            }
        });
    }


    /**
     * IM 监听 and the chat's custom messages (businessID -> bean -> holder; no holder: shown as text).
     */
    private static void addListeners() {
        // SDK status events go to OnIMListener and incoming messages go to TxMessageListener.
        V2TIMManager.getInstance().addIMSDKListener(new OnIMListener());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new TxMessageListener());
        // The 消息 tab's red point follows the total of unread messages.
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                // The count is reduced to a flag: 5 unread gives "1" and 0 gives "0", so receivers
                // learn only whether anything is unread.
                EventBus.getDefault().post(new RefreshDataEvent(Constant.IM_UN_READ_NUM, totalUnreadCount > 0 ? "1" : "0"));
            }
        });
        // No reference to this instance is kept, so it stays subscribed to the default EventBus.
        EventBus.getDefault().register(new OnChatEventListener());

        // Each first argument is a distinct id string; for example, "Inspectform" and "Inspect"
        // are separate entries.
        TUIChatService.addCustomMessageType("ConsultTip", ConsultTipMessageBean.class, ConsultTipMessageHolder.class);
        TUIChatService.addCustomMessageType("RC:TxtMsg", TxtMessageBean.class, CustomTxtMessageHolder.class);
        TUIChatService.addCustomMessageType("ApplyDrug", ApplyDrugMessageBean.class, ApplyDrugMessageHolder.class);
        TUIChatService.addCustomMessageType("Appraise", AppraiseMessageBean.class, AppraiseMessageHolder.class);
        TUIChatService.addCustomMessageType("CustomizeInfoNtf", CustomNotificationBean.class, CustomNotificationHolder.class);
        TUIChatService.addCustomMessageType("DoctorInfo", DoctorInfoMessageBean.class, DoctorInfoMessageHolder.class);
        TUIChatService.addCustomMessageType("Inquiry", InquiryMessageBean.class, InquiryMessageHolder.class);
        TUIChatService.addCustomMessageType("Inspectform", InspectFormMessageBean.class, InspectFormMessageHolder.class);
        TUIChatService.addCustomMessageType("Inspect", InspectMessageBean.class, InspectMessageHolder.class);
        TUIChatService.addCustomMessageType("MsgRecord", MsgRecordMessageBean.class, MsgRecordMessageHolder.class);
        TUIChatService.addCustomMessageType("MyImage", MyImageMessageBean.class, MyImageMessageHolder.class);
        TUIChatService.addCustomMessageType("OnlineReserve", OnlineReserveMessageBean.class, OnlineReserveMessageHolder.class);
        TUIChatService.addCustomMessageType("RecommendDrug", RecommendDrugMessageBean.class, RecommendDrugMessageHolder.class);
        TUIChatService.addCustomMessageType("Reexamine", ReexamineMessageBean.class, ReexamineMessageHolder.class);
        TUIChatService.addCustomMessageType("SelectAddress", SelectAddressMessageBean.class, SelectAddressMessageHolder.class);
        // The last five ids each register a bean class with a null holder class.
        TUIChatService.addCustomMessageType("CYVideo", CYVideoBean.class, null);
        TUIChatService.addCustomMessageType("ServiceOrder", ServiceOrderMessageBean.class, null);
        TUIChatService.addCustomMessageType("TransferClinic", TransferClinicMessageBean.class, null);
        TUIChatService.addCustomMessageType("TripartiteSend", TripartiteSendMessageBean.class, null);
        TUIChatService.addCustomMessageType("UnifyReport", UnifyReportMessageBean.class, null);
    }

    /**
     * 用户退出登录腾讯IM
     */
    public static void logoutUser(){
        // The outcome is only logged. A failure shows the user nothing and changes no state here.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                Logger.i("im 退出登录");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Logger.i("im 退出登录失败");
                Logger.i("errorCode= "+errorCode+"  errorMessage="+errorMessage);
            }
        });


    }

    /**
     * 单人聊天打开
     * @param faceUrl  头像
     * @param topPhone 聊天的 userId
     * @param name
     */
    public static void startChatActivity(String topPhone,String name,String faceUrl) {
        // TUIC2CChatActivity, started through TUICore, receives these bundle keys. Both overloads
        // set chatType to 1 and isTopChat to true.
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", topPhone);
        bundle.putString("chatName", name);
        bundle.putBoolean("isTopChat", true);
        // faceUrl is added only when CommonUtil.isNullString returns false; otherwise the key is
        // left out of the bundle.
        if (!CommonUtil.isNullString(faceUrl)){
            bundle.putString("faceUrl", faceUrl);
        }
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    /**
     * Builds the same keys as the three-argument overload, except that faceUrl is never put.
     */
    public static void startChatActivity(String topPhone,String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", topPhone);
        bundle.putString("chatName", name);
        bundle.putBoolean("isTopChat", true);

        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }
}
