/*
 * Bridges the chat screen and the app over EventBus: requests arrive on the main thread as
 * ChatDataEvent or IMDataEvent and go to the presenter or to OperaManager. Answers return through
 * the ConversationView callbacks or OperaManager listeners and are posted back. consultId is
 * shared state: getListSucc and FINSH_CONSULT store it, and writeRecord reads it. Each
 * OperaManager round trip sets its listener before it sends the request.
 */
package com.calvoza.doctor.listener;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lib.event.ChatDataEvent;
import com.lib.event.IMDataEvent;
import com.lib.utils.GsonUtils;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ConsultOnlineReserveBean;
import com.calvoza.doctor.model.ImInfoBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.mvp.presenter.ConversationPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ConversationPresenterImpl;
import com.calvoza.doctor.mvp.view.ConversationView;
import com.tencent.qcloud.tuicore.TUICore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 : 聊天页事件应答. Answers the requests of the chat screen (TUIC2CChatFragment, which cannot
 * reach the app's classes) as ConversationActivity did: consult and user info, records, finishing,
 * transfer, reserve and check orders. Answers go back as ChatDataEvent "*_CALL".
 */
public class OnChatEventListener implements ConversationView {

    private ConversationPresenter presenter = new ConversationPresenterImpl<>();
    /**
     * Last known consult; null until IM info with consult details arrives or a finish request
     * names one.
     */
    private String consultId;

    public OnChatEventListener() {
        presenter.onAttach(this);
    }

    /**
     * Receives nothing until this object is registered on the default EventBus, and the class
     * never registers itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ChatDataEvent event) {
        switch (event.getMsg()) {
            case "IM_INFO":
                presenter.getImInfo(event.getData());
                break;
            case "UPDATE_INFO":
                presenter.updateUser(event.getData());
                break;
            case "DOCTOR_SIGNATURE":
                writeRecord(false);
                break;
            case "FINSH_CONSULT":
                // Stored before writeRecord runs, because the case and summary lookups read the
                // field, not a parameter.
                consultId = event.getData();
                writeRecord(true);
                break;
            case "FINISH_REASON":
                // consultId and the reason joined by the first "_"
                int index = event.getData().indexOf("_");
                // Only the first "_" splits the data, so "c1_left_early" gives consultId "c1" and
                // reason "left_early".
                OperaManager.getInstance().onFinshConsult(event.getData().substring(0, index), 5, false, "", event.getData().substring(index + 1));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(IMDataEvent event) {
        switch (event.getMsg()) {
            case "TRANSFER_REFUND":
                // The target's doctorId is read from the event's JSON data with fastjson; the
                // consult id comes from the event itself, not from the stored field.
                OperaManager.getInstance().onFinshConsult(event.getConsultId(), 5, true, JSON.parseObject(event.getData()).getString("doctorId"), "");
                break;
            case "TRANSFER_DOCTORLIST":
                OperaManager.getInstance().onFinshConsult(event.getConsultId(), 1, true, JSON.parseObject(event.getData()).getString("doctorId"), "");
                break;
            case "IM_ONLINE_RESERVE":
                // The booking details arrive as JSON in the event data and are parsed into a bean
                // before OperaManager sends them on.
                ConsultOnlineReserveBean bean = GsonUtils.fromJsonString(event.getData(), ConsultOnlineReserveBean.class);
                OperaManager.getInstance().consultOnlineReserve(bean, event.getConsultId(), event.getDeptName());
                break;
            case "CheckOrderPlugin1":
                checkInspect(event.getConsultId(), "1");
                break;
            case "CheckOrderPlugin2":
                checkInspect(event.getConsultId(), "2");
                break;
        }
    }

    /**
     * inspectType "1" is the examination order, "2" the lab-test order; each is issued once a consult.
     */
    private void checkInspect(String consultId, String inspectType) {
        // The listener is set before checkInspect is sent, so the answer reaches the branch for
        // this order type.
        OperaManager.getInstance().setOnCheckInspectListener((isCheck, isInspect) -> {
            // Picks the flag for the order type: "1" tests isCheck and anything else tests
            // isInspect. For example, "2" with isInspect true shows the lab-test toast and opens
            // nothing.
            if (inspectType.equals("1") ? isCheck : isInspect) {
                ToastUtils.showToast(inspectType.equals("1") ? "本次咨询已为患者开具了检查单" : "本次咨询已为患者开具了检验单");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("consultId", consultId);
                bundle.putString("inspectType", inspectType);
                TUICore.startActivity("InspectCheckActivity", bundle);
            }
        });
        OperaManager.getInstance().checkInspect(consultId);
    }

    /**
     * Without an e-signature the chat offers the authentication. Finishing ends a consult whose
     * record is submitted (case status 1) or summarised, else asks for the record; the record
     * button offers the orders.
     */
    private void writeRecord(boolean isFinishConsult) {
        // Stops here, with no lookup at all, when no signature is stored.
        if (!AppPreferenceManager.getSignature()) {
            post("DOCTOR_SIGNATURE_CALL", "");
            return;
        }
        OperaManager.getInstance().setOnFindRecoredListener(consultCaseBean -> {
            if (!isFinishConsult) {
                post("MEDICAL_ORDERS_CALL", "");
            } else if (consultCaseBean.getCaseStatus() == 1) {
                OperaManager.getInstance().onFinshConsult(consultId, 1, false, "", "");
            } else {
                // Only a case that is not yet submitted reaches the summary check, and its
                // listener is set before the request goes out.
                OperaManager.getInstance().setOnFindSummaryListener(isSummary -> {
                    if (isSummary) {
                        OperaManager.getInstance().onFinshConsult(consultId, 1, false, "", "");
                    } else {
                        post("WRITE_RECORDS_CALL", "");
                    }
                });
                OperaManager.getInstance().requestConsultSummmary(consultId);
            }
        });
        OperaManager.getInstance().requestConsultCase(consultId);
    }

    private void post(String msg, String data) {
        EventBus.getDefault().post(new ChatDataEvent(msg, data));
    }

    /**
     * Keeps the consult's id for later record and finish requests, then hands the whole bean back
     * as Gson JSON.
     */
    @Override
    public void getListSucc(ImInfoBean imInfoBean) {
        if (imInfoBean.getConsultInfo() != null) {
            consultId = imInfoBean.getConsultInfo().getConsultId();
        }
        post("IM_INFO_CALL", GsonUtils.toJsonString(imInfoBean));
    }

    @Override
    public void updateUser(ImUserInfo imUserInfo) {
        post("UPDATE_INFO_CALL", GsonUtils.toJsonString(imUserInfo));
    }

    /**
     * Failures and progress are not passed on to the chat screen; only showMsg gives the user
     * feedback, as a toast.
     */
    @Override
    public void getListErr() {
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void stopProgress() {
    }
}
