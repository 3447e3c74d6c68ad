/*
 * Drives a one-to-one consultation chat screen on top of the base chat fragment. It wires the
 * presenter and input panel from the ChatInfo argument, and it talks to the rest of the app almost
 * entirely through EventBus. On creation it posts UPDATE_INFO and IM_INFO requests; the
 * IM_INFO_CALL and UPDATE_INFO_CALL replies fill the consult id, patient id, department and
 * diagnosis type fields that later dialogs and forwarded events read. While a consult is active, a
 * top bar with two buttons and a countdown is shown. The presenter must be set before the view is
 * created, because initView hands it to the chat view and calls it directly.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lib.bean.ImInfoBean;
import com.lib.bean.ImUserInfo;
import com.lib.bean.QuickReplyBean;
import com.lib.dialog.CenterAlertDialog;
import com.lib.dialog.FinishConsultReasonDialog;
import com.lib.dialog.InspectCheckDialog;
import com.lib.dialog.QuickMessageDialog;
import com.lib.dialog.TwoDialog;
import com.lib.event.ChatDataEvent;
import com.lib.event.IMDataEvent;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.RxTextTool;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TUIC2CChatFragment extends TUIBaseChatFragment {

    private final static String TAG = TUIC2CChatFragment.class.getSimpleName();

    private ChatInfo chatInfo;
    private C2CChatPresenter presenter;
    /**
     * At most one countdown is kept here: setTime cancels the previous one before replacing it,
     * and onDestroyView cancels it so onFinish cannot touch a destroyed view.
     */
    private CountDownTimer timer;
    /**
     * Holds 1 while a consult is active and 2 once consultId is "-1"; getListSucc uses it to
     * decide whether the top bar and countdown are shown.
     */
    private int chatType;
    /**
     * String form of the server's consult id, with "-1" marking no active consult; it is copied
     * into every event this fragment forwards and stays null until an IM_INFO_CALL reply arrives.
     */
    private String consultId;
    /**
     * Written by both getListSucc and updateUser, so whichever reply is handled last wins; it is
     * null until one of them runs.
     */
    private String patientId;
    private int diagnosisType;
    QMUITipDialog loadView;
    private String deptName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        // Registered once per view and unregistered in onDestroyView; the early returns below
        // still leave the fragment registered, so onDestroyView must keep the matching unregister.
        EventBus.getDefault().register(this);
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        loadView = HttpUtils.loadView(getContext());
        Bundle bundle = getArguments();
        // Without arguments or a ChatInfo, the base view is returned unwired: initView is skipped,
        // so the presenter, the title button and the top-bar listeners are never set up.
        if (bundle == null) {
            return baseView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return baseView;
        }
        initView();
        return baseView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The right title button opens the patient manager with patientId, which may still be null
        // if no info reply has come back yet.
        titleBar.setOnRightClickListener(v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("patientId", patientId);
            mBundle.putString("target_id", chatInfo.getId());
            TUICore.startActivity("PatientManagerActivity", mBundle);
        });
        // The presenter receives the chat info before the chat view does, and the typing listener
        // comes from the chat view, so these calls need both objects to exist.
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        presenter.setTypingListener(chatView.mTypingListener);
        chatView.setChatInfo(chatInfo);
        addFastReplyAction();
        // The replies to these two requests come back asynchronously as IM_INFO_CALL and
        // UPDATE_INFO_CALL events and are handled in event(ChatDataEvent).
        EventBus.getDefault().post(new ChatDataEvent("UPDATE_INFO", chatInfo.getId()));
        EventBus.getDefault().post(new ChatDataEvent("IM_INFO", chatInfo.getId()));

        // The first top button does not end the consult; it posts DOCTOR_SIGNATURE. The second
        // button opens the resolved-or-refund choice.
        chatView.topView.findViewById(R.id.btn_layout1).setOnClickListener(v -> finishConsult(false));
        chatView.topView.findViewById(R.id.btn_layout2).setOnClickListener(v -> onFinshConsult());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * Dispatches on the message string and parses the JSON payload with GsonUtils where one is
     * needed. Messages not listed, including the UPDATE_INFO and IM_INFO requests this fragment
     * posts itself, fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ChatDataEvent chatDataEvent) {
        switch (chatDataEvent.getMsg()) {
            case "IM_INFO_CALL":
                getListSucc(GsonUtils.fromJsonString(chatDataEvent.getData(), ImInfoBean.class));
                break;
            case "UPDATE_INFO_CALL":
                updateUser(GsonUtils.fromJsonString(chatDataEvent.getData(), ImUserInfo.class));
                break;
            case "DOCTOR_SIGNATURE_CALL":
                signature();
                break;
            case "WRITE_RECORDS_CALL":
                writeRecords();
                break;
            case "MEDICAL_ORDERS_CALL":
                medicalOrders();
                break;
        }
    }

    /**
     * Consult type 17 hides both the audio and video buttons, 18 shows audio only, and 19 shows
     * both; any other value leaves the input panel as it was.
     */
    private void showMoreBut(int consultType) {
        InputView mInputLayout = chatView.getInputLayout();
        switch (consultType) {
            case 17:
                mInputLayout.setShowAudio(false);
                mInputLayout.setShowVideo(false);
                break;
            case 18:
                mInputLayout.setShowAudio(true);
                mInputLayout.setShowVideo(false);
                break;
            case 19:
                mInputLayout.setShowAudio(true);
                mInputLayout.setShowVideo(true);
                break;
        }
    }

    /**
     * Returns early unless both the bean and its consult info are present. After that it fills the
     * fields, sets the title and decides the top bar from the consult id.
     */
    public void getListSucc(ImInfoBean imInfoBean) {
        if (imInfoBean == null || imInfoBean.getConsultInfo() == null) {
            return;
        }
        showMoreBut(imInfoBean.getConsultInfo().getConsultType());
        // The numeric id is turned into text by concatenation, so a server value of -1 becomes
        // "-1" and gives chatType 2, while 1024 becomes "1024" and gives chatType 1.
        consultId = imInfoBean.getConsultInfo().getConsultId() + "";
        if (consultId.equals("-1")) {
            chatType = 2;
        } else {
            chatType = 1;
        }
        patientId = imInfoBean.getPatientInfo().getTargetId();
        if (imInfoBean.getDoctorInfo() != null) {
            deptName = imInfoBean.getDoctorInfo().getDeptName();
        }
        if (imInfoBean.getConsultInfo() != null) {
            diagnosisType = imInfoBean.getConsultInfo().getDiagnosisType();
        }
        chatView.setTitle(imInfoBean.getPatientInfo().getName());
        if (imInfoBean.getDoctorInfo() != null && !TextUtils.isEmpty(imInfoBean.getDoctorInfo().getAvatar())) {
            TextUtils.isEmpty(imInfoBean.getDoctorInfo().getName());
        }
        // Only an active consult shows the top bar and starts the countdown from the reply's
        // remaining time; any other consult hides the bar.
        if (chatType == 1) {
            chatView.topView.setVisibility(View.VISIBLE);
            setTime(imInfoBean.getConsultInfo().getCountDownTime());
        } else {
            chatView.topView.setVisibility(View.GONE);
        }
        if (chatType != 1) {
            return;
        }
        SPManager.sGetBoolean("SP_CONSULTID_GUIDE");
    }

    /**
     * Any exception is swallowed. A null imUserInfo fails before anything changes, while a null
     * chatInfo fails after patientId has already been written.
     */
    public void updateUser(ImUserInfo imUserInfo) {
        try {
            patientId = imUserInfo.getTargetId();
            chatInfo.setChatName(imUserInfo.getName());
            chatInfo.setFaceUrl(imUserInfo.getAvatar());
        } catch (Exception e) {

        }
    }

    /**
     * Prompts the doctor to set up an electronic signature. The right button opens
     * PersonalAuthenticationActivity with an empty bundle, and the left button's handler does
     * nothing here.
     */
    private void signature() {
        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(getContext()).setTitle("提示").setMsg("您还未认证电子签名，无法开具病历、处方，请先认证电子签名").setLeftBtnStr("稍后再说").
                setRightBtnStr("去认证").setListener(new CenterAlertDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                TUICore.startActivity("PersonalAuthenticationActivity", bundle);
            }
        });
        builder.build().show();
    }

    private void finishConsult(boolean isFinish) {
        // When CommonUtil.onClick returns true the click is dropped, so fast repeated taps post at
        // most one event.
        if (CommonUtil.onClick()) {
            return;
        }
        if (isFinish) {
            // Ending the consult is only requested here through FINSH_CONSULT with the current
            // consultId; the view is switched to the finished state by finishConsultView when the
            // countdown ends or EVENT_CONSULTID_FINISH arrives.
            EventBus.getDefault().post(new ChatDataEvent("FINSH_CONSULT", consultId));
        } else {
            EventBus.getDefault().post(new ChatDataEvent("DOCTOR_SIGNATURE", ""));
        }


    }


    /**
     * Confirming opens WriteRecordsActivity with consultId and diagnosisType, both taken from the
     * last IM_INFO_CALL reply; diagnosisType is still 0 if none has arrived.
     */
    private void writeRecords() {
        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(getContext()).setMsg("请先填写患者病历").setLeftBtnStr("取消").
                setRightBtnStr("确定").setListener(new CenterAlertDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                bundle.putString("consultId", consultId);
                bundle.putInt("diagnosisType", diagnosisType);
                TUICore.startActivity("WriteRecordsActivity", bundle);

            }
        });
        builder.build().show();
    }

    /**
     * Opens the same activity with the same extras as writeRecords; only the dialog's title and
     * text differ.
     */
    private void medicalOrders() {
        CenterAlertDialog.Builder builder = new CenterAlertDialog.Builder(getContext()).setTitle("开立医嘱").setMsg("是否立即去开医嘱？")
                .setLeftBtnStr("取消").setRightBtnStr("确定").setListener(new CenterAlertDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("consultId", consultId);
                        bundle.putInt("diagnosisType", diagnosisType);
                        TUICore.startActivity("WriteRecordsActivity", bundle);
                    }
                });
        builder.build().show();
    }

    /**
     * Puts the screen into the no-consult state using the same "-1" and 2 pair that getListSucc
     * uses, and stores the type as the string "2" in SPManager.
     */
    private void finishConsultView() {
        consultId = "-1";
        chatType = 2;
        SPManager.sPutString("SP_CONSULTID_TYPE", chatType + "");
        // The hiding steps are posted to the top view's queue, so they run on its thread after the
        // current callback returns.
        chatView.topView.post(() -> {
            chatView.findViewById(R.id.view_time).setVisibility(View.GONE);
            chatView.topView.setVisibility(View.GONE);
        });

        // The handler is bound to the calling thread's looper, so callers must run on a looper
        // thread, as the countdown and the main-thread subscriber do. The refresh event goes out
        // after 500 ms; its message matches no case in this fragment's own RefreshDataEvent
        // handler.
        new Handler().postDelayed(() -> {
            EventBus.getDefault().post(new RefreshDataEvent("HomeController_refresh"));

        }, 500);


    }


    /**
     * Uses the same click guard as finishConsult. The first choice ends the consult through
     * finishConsult(true), and the second asks for a reason through finishReason.
     */
    private void onFinshConsult() {
        if (CommonUtil.onClick()) {
            return;
        }
        TwoDialog.Builder builder = new TwoDialog.Builder();
        builder.setTitle("您是否已解决患者的问题");
        builder.setText1("已解决");
        builder.setText2("退诊退费");
        TwoDialog twoDialog = builder.build();
        twoDialog.setOnTwoClickListener(new TwoDialog.OnTwoEvaluateListener() {
            @Override
            public void onContent1() {
                finishConsult(true);
            }

            @Override
            public void onContent2() {
                finishReason();
            }
        });
        twoDialog.show(getActivity().getSupportFragmentManager(), "two");
    }


    private void finishReason() {
        FinishConsultReasonDialog.Builder builder = new FinishConsultReasonDialog.Builder();
        FinishConsultReasonDialog finishConsultReasonDialog = builder.build();
        finishConsultReasonDialog.setBottomOnlickListener(new FinishConsultReasonDialog.OnBottomOnlickListener() {

            @Override
            public void onSubmitted(String reason) {
                // The payload joins the id and the reason with an underscore: consultId "1024" and
                // reason "abc" give "1024_abc". A numeric id has no underscore, so the first
                // underscore separates the two parts. Cancelling posts nothing.
                EventBus.getDefault().post(new ChatDataEvent("FINISH_REASON", consultId + "_" + reason));
            }

            @Override
            public void onCancel() {
            }
        });
        finishConsultReasonDialog.show(getActivity().getSupportFragmentManager(), "finish_reason");
    }

    /**
     * countDownTime is in milliseconds. A value of zero or less leaves the time view and any
     * running timer untouched. For example, 90000 ticks about once a second for 90 seconds and
     * then calls finishConsultView.
     */
    private void setTime(long countDownTime) {
        if (countDownTime > 0) {
            chatView.findViewById(R.id.view_time).setVisibility(View.VISIBLE);
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setTimeText(DateTimeUtil.formatCountDownTime1(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    finishConsultView();
                }
            };
            timer.start();
        }
    }

    /**
     * The formatted time is drawn in the accent colour and the fixed suffix in grey, in the top
     * bar's time text view.
     */
    public void setTimeText(String timeStr) {
        TextView tv1 = chatView.findViewById(R.id.tv_time_msg);
        RxTextTool.getBuilder(timeStr).setForegroundColor(Color.parseColor("#1CA493")).append("  后结束").
                setForegroundColor(Color.parseColor("#666666")).into(tv1);
    }

    private void addFastReplyAction() {
        InputView mInputLayout = chatView.getInputLayout();

        InputMoreActionUnit action = new InputMoreActionUnit() {
        };
        action.setIconResId(R.drawable.custom);
        action.setTitleId(R.string.fast_reply);
        action.setActionId(3);
        action.setPriority(10);
        // The listener is an inner class of the action, so it is created through the action
        // instance.
        action.setOnClickListener(action.new OnActionClickListener() {
            @Override
            public void onClick() {
                showQuickDialog();
            }
        });
        mInputLayout.addAction(action);
    }

    private void showQuickDialog() {
        // The quick-reply list is fetched again on every tap rather than cached. A failed request
        // does nothing and shows no message.
        HttpUtils.http(HttpUtils.getParamsApi("/api/base/quickReply/findList"), new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                List<QuickReplyBean> quickList = JSON.parseArray(result, QuickReplyBean.class);
                // The dialog opens only when DataUtil.getSize2 accepts the parsed list; otherwise
                // a toast reports that there is no quick-reply content.
                if (DataUtil.getSize2(quickList)) {
                    QuickMessageDialog.Builder builder = new QuickMessageDialog.Builder();
                    builder.setQuickist(quickList);
                    QuickMessageDialog quickMessageDialog = builder.build();
                    quickMessageDialog.setOnQuickClickListener(messageContent -> {
                        // A picked reply is sent at once as a plain text message through the chat
                        // view, and empty content is ignored.
                        if (!TextUtils.isEmpty(messageContent)) {
                            TextMessageBean textMessageBean = ChatMessageBuilder.buildTextMessage(messageContent);
                            chatView.sendMessage(textMessageBean, false);
                        }
                    });
                    quickMessageDialog.show(getActivity().getSupportFragmentManager(), "quick_msg");
                } else {
                    ToastUtils.showToast("暂无快捷回复内容");
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    /**
     * Runs on the main thread: the cases show dialogs and change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refreshDataEvent) {
        // Each of the three transfer cases ignores an empty payload. Otherwise it reposts the
        // payload as an IMDataEvent with the same message, adding the current consultId and
        // deptName, both of which may still be null.
        switch (refreshDataEvent.getMsg()) {
            case "TRANSFER_DOCTORLIST":
                if (TextUtils.isEmpty(refreshDataEvent.getData())) {
                    return;
                }
                IMDataEvent imDataEvent = new IMDataEvent("TRANSFER_DOCTORLIST");
                imDataEvent.setData(refreshDataEvent.getData());
                imDataEvent.setConsultId(consultId);
                imDataEvent.setDeptName(deptName);
                EventBus.getDefault().post(imDataEvent);

                break;
            case "TRANSFER_REFUND":
                if (TextUtils.isEmpty(refreshDataEvent.getData())) {
                    return;
                }
                IMDataEvent imDataEvent2 = new IMDataEvent("TRANSFER_REFUND");
                imDataEvent2.setData(refreshDataEvent.getData());
                imDataEvent2.setConsultId(consultId);
                imDataEvent2.setDeptName(deptName);
                EventBus.getDefault().post(imDataEvent2);
                break;
            case "IM_ONLINE_RESERVE":
                if (TextUtils.isEmpty(refreshDataEvent.getData())) {
                    return;
                }
                IMDataEvent imDataEvent3 = new IMDataEvent("IM_ONLINE_RESERVE");
                imDataEvent3.setData(refreshDataEvent.getData());
                imDataEvent3.setConsultId(consultId);
                imDataEvent3.setDeptName(deptName);
                EventBus.getDefault().post(imDataEvent3);
                break;
            // The inspection dialog's two buttons post CheckOrderPlugin1 and CheckOrderPlugin2,
            // each carrying consultId.
            case "CheckOrderPlugin":
                InspectCheckDialog.Builder builder2 = new InspectCheckDialog.Builder(getContext());

                builder2.setOnDialogClickListener(new InspectCheckDialog.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {
                        IMDataEvent imDataEvent5 = new IMDataEvent("CheckOrderPlugin1");
                        imDataEvent5.setConsultId(consultId);
                        EventBus.getDefault().post(imDataEvent5);
                    }

                    @Override
                    public void onLeftClick() {
                        IMDataEvent imDataEvent6 = new IMDataEvent("CheckOrderPlugin2");
                        imDataEvent6.setConsultId(consultId);
                        EventBus.getDefault().post(imDataEvent6);

                    }
                });
                InspectCheckDialog cdialog = builder2.build();
                cdialog.show();

                break;
            case "EVENT_CONSULTID_FINISH":
                // Gives an external finish signal the same outcome as the countdown ending. A
                // running timer is not cancelled here, so its onFinish can still run
                // finishConsultView again later.
                finishConsultView();
                break;
        }
    }


}
