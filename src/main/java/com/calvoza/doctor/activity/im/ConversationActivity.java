/*
 * Runs the chat screen for one patient consultation. A URI launch supplies the chat target and
 * title, the presenter loads consultation info, and getListSucc puts the screen in one of two
 * states: in progress (chatType 1) or ended (chatType 2, with consultId "-1"). While in progress,
 * a top button row, a countdown banner and several dialogs let the doctor write records, close or
 * refund the consultation, book visits, or order tests and examinations, most of it through the
 * OperaManager singleton and its result listeners. A timeout, EventBus events or a
 * MessageViewModel notification can move the screen to the ended state through finishConsultView.
 */
package com.calvoza.doctor.activity.im;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.event.RefreshDataEvent;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.mine.PersonalAuthenticationActivity;
import com.calvoza.doctor.adaptor.TopButtonAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.dialog.CenterAlertDialog;
import com.calvoza.doctor.dialog.ConsultGuideDialog;
import com.calvoza.doctor.dialog.FinishConsultReasonDialog;
import com.calvoza.doctor.dialog.InspectCheckDialog;
import com.calvoza.doctor.dialog.TwoDialog;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ConsultCaseBean;
import com.calvoza.doctor.model.ConsultOnlineReserveBean;
import com.calvoza.doctor.model.ImInfoBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.mvp.presenter.ConversationPresenter;
import com.calvoza.doctor.mvp.presenter.impl.ConversationPresenterImpl;
import com.calvoza.doctor.mvp.view.ConversationView;
import com.calvoza.doctor.view.AnnouceView;
import com.calvoza.doctor.viewmodel.MessageViewModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's ConversationView, so getListSucc, getListErr and updateUser arrive here
 * as callbacks after the requests made in initView and initData.
 */
public class ConversationActivity extends BaseActivity implements ConversationView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_top_button)
    RecyclerView rvTopButton;
    @BindView(R.id.rong_content)
    FrameLayout rongContent;
    @BindView(R.id.view_annouce)
    AnnouceView annouceView;
    @BindView(R.id.line_top)
    LinearLayout lineTop;
    /**
     * targetId comes from the launch URI; consultId comes from the server, and "-1" means no
     * active consultation; patientId is set by updateUser and then overwritten in getListSucc.
     */
    private String targetId, consultId, title, patientId;

    private ConversationPresenter presenter;

    /**
     * chatType is 1 while the consultation runs and 2 once it has ended; only 1 enables the top
     * button actions. diagnosisType is forwarded to WriteRecordsActivity.
     */
    private int chatType, diagnosisType;

    private TopButtonAdapter mTopButtonAdapter;
    /**
     * Collects the bottom button ids while the consultation is in progress; finishConsultView
     * empties it.
     */
    private List<Integer> buttonLi = new ArrayList<>();
    private MessageViewModel mMessageViewModel;
    private CountDownTimer timer;
    /**
     * Remaining consultation time in milliseconds, parsed from the server's countdown string.
     */
    private long expireTime;
    /**
     * Holds the doctorId of the last transfer event; when an event lacks the key, the previous
     * value, possibly null, is sent.
     */
    private String transformDoctorId;

    /**
     * Must be the same list the adapter shows, because the click handler looks up rows by adapter
     * position.
     */
    private List<ImInfoBean.ButtonsBean.TopButtonBean> mTopButtonBeanList = new ArrayList<>();
    private String deptName;

    @Override
    public void initView() {
        // Starts with no rows; getListSucc fills it once the consultation info is loaded.
        mTopButtonAdapter = new TopButtonAdapter(null, rvTopButton, context);
        presenter = new ConversationPresenterImpl<>();
        // Attaching has to come before updateUser here and before getImInfo in initData, since
        // both deliver their results to this view.
        presenter.onAttach(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Only a launch that carries a data URI keeps the screen open; any other intent falls
            // through to finish().
            if (intent.getData() != null) {
                targetId = intent.getData().getQueryParameter("targetId");
                title = intent.getData().getQueryParameter("title");
                // Saves the chat target under SP_IM_ID before the user lookup starts.
                SPManager.sPutString("SP_IM_ID", targetId);
                presenter.updateUser(targetId);
                topbar.setTitle(title);

                // Returning here skips the finish() below.
                return;
            }
        }
        finish();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_conversation;
    }


    @Override
    public void initData() {
        presenter.getImInfo(targetId);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                hintKbTwo();
                finish();
            }
        });
        // Until getListSucc or finishConsultView replaces it, this button opens the complaint
        // screen with consultId, which is still null before the info has loaded.
        topbar.addRightImageButton(R.drawable.ic_im_convsersion_more, View.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("reportTargetId", consultId);
                CommonUtil.startActivity(context, ComplainActivity.class, bundle);

            }
        });
        mTopButtonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Chooses the action by the button element's id, not by its row: id 6 writes a
                // record, and only when the row's isClick flag is set; id 10 starts closing the
                // consultation. Taps are ignored unless chatType is 1.
                int id = mTopButtonBeanList.get(position).getButtonElement().getId();
                boolean isClick = mTopButtonBeanList.get(position).isIsClick();
                switch (chatType) {
                    case 1: //  1：进行中
                        switch (id) {
                            case 6:
                                if (!isClick) {
                                    return;
                                } else {
                                    writeRecord(false);
                                }
                                break;
                            case 10: //关闭
                                onFinshConsult();
                                break;
                        }
                        break;
                }
            }
        });
        // The observer is bound to this activity's lifecycle, so notifications are handled only
        // while the screen is active.
        mMessageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        mMessageViewModel.getRefreshNotificationExtra().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pExtra) {
                if (TextUtils.isEmpty(pExtra))
                    return;
                JSONObject jObject = JSON.parseObject(pExtra);
                // popType and refresh default to "" so that the equals checks below cannot fail on
                // a missing key.
                String popType = "";
                if (jObject.containsKey("popType")) {
                    popType = jObject.getString("popType");
                }
                String refresh = "";
                if (jObject.containsKey("refresh")) {
                    refresh = jObject.getString("refresh");
                }


                if (popType.equals("UserEvaluateServerPop")) {

                }
                // A notification carrying refresh "1" moves the screen to the ended state.
                if (refresh.equals("1")) {
//本次会话为服务结束
                    finishConsultView();

                }
            }
        });
    }

    /**
     * With isFinishConsult false this only offers to open the record editor. With true it finishes
     * the consultation once a record exists: case status 1, or a summary on file. Otherwise it
     * asks the doctor to write the record first. Rapid repeat taps are dropped by
     * CommonUtil.onClick.
     */
    private void writeRecord(boolean isFinishConsult) {
        if (CommonUtil.onClick()) {
            return;
        }
        // Without a verified e-signature no record can be written, so the doctor is sent to
        // personal authentication instead.
        if (!AppPreferenceManager.getInstance().getSignature()) {
            new CenterAlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMsg("您还未认证电子签名，无法开具病历、处方，请先认证电子签名")
                    .setLeftBtnStr("稍后再说")
                    .setRightBtnStr("去认证")
                    .setListener(new CenterAlertDialog.OnDialogClickListener() {
                        @Override
                        public void onRightClick() {
                            CommonUtil.startActivity(context, PersonalAuthenticationActivity.class);

                        }

                        @Override
                        public void onLeftClick() {

                        }
                    })
                    .build()
                    .show();
        } else {
            QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载中")
                    .create();
            // The loading dialog is dismissed only in the case-record callback below, so it stays
            // up until OperaManager reports a result.
            tipDialog.show();
            OperaManager.getInstance().requestConsultCase(consultId);
            OperaManager.getInstance().setOnFindRecoredListener(new OperaManager.OnFindRecoredListener() {
                @Override
                public void result(ConsultCaseBean pCaseBean) {
                    tipDialog.dismiss();
                    if (isFinishConsult) {
                        // Case status 1 closes the consultation at once. Any other status triggers
                        // a summary check, and only a summary on file allows closing without the
                        // record prompt.
                        if (pCaseBean.getCaseStatus() == 1) {
                            // Within this file, the second argument is 1 on resolved and
                            // transfer-to-doctor paths and 5 on refund paths. The flag is true
                            // only for transfers, and the last two strings are a target doctorId
                            // and a refund reason.
                            OperaManager.getInstance().onFinshConsult(consultId, 1, false, "", "");
                        } else {
                            OperaManager.getInstance().requestConsultSummmary(consultId);
                            OperaManager.getInstance().setOnFindSummaryListener(new OperaManager.OnFindSummaryListener() {
                                @Override
                                public void result(boolean isSummary) {
                                    if (isSummary) {
                                        OperaManager.getInstance().onFinshConsult(consultId, 1, false, "", "");
                                    } else {
                                        new CenterAlertDialog.Builder(context)
                                                .setMsg("请先填写患者病历")
                                                .setLeftBtnStr("取消")
                                                .setRightBtnStr("确定")
                                                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("consultId", consultId);
                                                        bundle.putInt("diagnosisType", diagnosisType);
                                                        CommonUtil.startActivity(context, WriteRecordsActivity.class, bundle);
                                                    }

                                                    @Override
                                                    public void onLeftClick() {

                                                    }
                                                })
                                                .build().show();
                                    }
                                }
                            });
                        }
                    } else {
                        // Outside the finish flow, the case status is not checked; the doctor just
                        // confirms before the record editor opens.
                        new CenterAlertDialog.Builder(context)
                                .setTitle("开立医嘱")
                                .setMsg("是否立即去开医嘱？")
                                .setLeftBtnStr("取消")
                                .setRightBtnStr("确定")
                                .setListener(new CenterAlertDialog.OnDialogClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("consultId", consultId);
                                        bundle.putInt("diagnosisType", diagnosisType);
                                        CommonUtil.startActivity(context, WriteRecordsActivity.class, bundle);
                                    }

                                    @Override
                                    public void onLeftClick() {

                                    }
                                })
                                .build().show();
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread because every branch touches views or shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent pEvent) {
        switch (pEvent.getMsg()) {
            case "EVENT_CONSULTID_FINISH":
                finishConsultView();
                break;
            case "IM_ONLINE_RESERVE":
                // Events without data are ignored instead of being parsed.
                if (TextUtils.isEmpty(pEvent.getData()))
                    return;
                ConsultOnlineReserveBean bean = GsonUtils.fromJsonString(pEvent.getData(), ConsultOnlineReserveBean.class);
                // Books an online visit using the current consultId and the department name saved
                // by getListSucc.
                OperaManager.getInstance().consultOnlineReserve(bean, consultId, deptName);
                break;


            case "CheckOrderPlugin":
                // One bundle serves both dialog buttons. inspectType is written just before each
                // launch, so the value from the latest choice is the one sent.
                Bundle bundle = new Bundle();
                bundle.putString("consultId", consultId);
                InspectCheckDialog.Builder builder = new InspectCheckDialog.Builder(context);
                builder.setOnDialogClickListener(new InspectCheckDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The left button orders lab tests and is blocked when isInspect reports
                        // one already exists. The right button orders examinations and is blocked
                        // on isCheck.
                        OperaManager.getInstance().checkInspect(consultId);
                        OperaManager.getInstance().setOnCheckInspectListener(new OperaManager.OnCheckInspectListener() {
                            @Override
                            public void result(boolean isCheck, boolean isInspect) {
                                if (isInspect) {
                                    ToastUtils.showToast("本次咨询已为患者开具了检验单");
                                } else {
                                    bundle.putString("inspectType", "2");
                                    CommonUtil.startActivity(context, InspectCheckActivity.class, bundle);
                                }
                            }
                        });
                    }

                    @Override
                    public void onRightClick() {
                        OperaManager.getInstance().checkInspect(consultId);
                        OperaManager.getInstance().setOnCheckInspectListener(new OperaManager.OnCheckInspectListener() {
                            @Override
                            public void result(boolean isCheck, boolean isInspect) {
                                if (isCheck) {
                                    ToastUtils.showToast("本次咨询已为患者开具了检查单");
                                } else {
                                    bundle.putString("inspectType", "1");
                                    CommonUtil.startActivity(context, InspectCheckActivity.class, bundle);
                                }
                            }
                        });
                    }
                });
                Dialog dialog = builder.build();
                dialog.show();
                break;
            case "TRANSFER_REFUND":
                if (TextUtils.isEmpty(pEvent.getData()))
                    return;
                // A TRANSFER_REFUND event closes the consultation with status 5 and the transfer
                // flag. TRANSFER_DOCTORLIST below uses status 1 instead.
                JSONObject trObject = JSON.parseObject(pEvent.getData());
                if (trObject.containsKey("doctorId")) {
                    transformDoctorId = trObject.getString("doctorId");
                }
                OperaManager.getInstance().onFinshConsult(consultId, 5, true, transformDoctorId, "");
                break;
            case "TRANSFER_DOCTORLIST":
                if (TextUtils.isEmpty(pEvent.getData()))
                    return;
                JSONObject jsonObject = JSON.parseObject(pEvent.getData());
                if (jsonObject.containsKey("doctorId")) {
                    transformDoctorId = jsonObject.getString("doctorId");
                }
                OperaManager.getInstance().onFinshConsult(consultId, 1, true, transformDoctorId, "");
                break;
        }

    }


    /**
     * Puts the screen into the ended state used by getListSucc for consultId "-1". It stores
     * chatType 2 as the string "2" under SP_CONSULTID_TYPE and swaps the top bar action to the
     * patient manager screen. Hiding the button row and banner makes the consultation actions
     * unreachable.
     */
    private void finishConsultView() {
        consultId = "-1";
        chatType = 2;
        SPManager.sPutString("SP_CONSULTID_TYPE", chatType + "");
        topbar.getTopBar().removeAllRightViews();
        topbar.addRightImageButton(R.drawable.ic_im_convsersion_more, View.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("patientId", patientId);
                bundle.putString("target_id", targetId);
                CommonUtil.startActivity(context, PatientManagerActivity.class, bundle);
            }
        });
        rvTopButton.setVisibility(View.GONE);
        annouceView.setVisibility(View.GONE);

        buttonLi.clear();
    }

    /**
     * Debounced like writeRecord. "Resolved" goes through the record check with isFinishConsult
     * true, and "refund" asks for a reason first.
     */
    private void onFinshConsult() {
        if (CommonUtil.onClick())
            return;
        TwoDialog.Builder builder = new TwoDialog.Builder();
        builder.setTitle("您是否已解决患者的问题");
        builder.setText1("已解决");
        builder.setText2("退诊退费");
        TwoDialog twoDialog = builder.build();
        twoDialog.setOnTwoClickListener(new TwoDialog.OnTwoEvaluateListener() {
            @Override
            public void onContent1() {
                writeRecord(true);

            }

            @Override
            public void onContent2() {
                finishReason();

            }
        });
        twoDialog.show(getSupportFragmentManager(), "two");
    }

    private void finishReason() {
        FinishConsultReasonDialog.Builder builder = new FinishConsultReasonDialog.Builder();
        FinishConsultReasonDialog doalog = builder.build();
        doalog.setBottomOnlickListener(new FinishConsultReasonDialog.OnBottomOnlickListener() {
            @Override
            public void onSubmitted(String content) {
                // The reason text the doctor types is passed as the last argument with status 5
                // and no transfer.
                OperaManager.getInstance().onFinshConsult(consultId, 5, false, "", content);
            }

            @Override
            public void onCancel() {

            }
        });


        doalog.show(getSupportFragmentManager(), "finish_reason");
    }

    /**
     * Only positive times start a countdown, and any running timer is cancelled first so two
     * timers never update the banner. The timer counts from the expireTime field, which
     * getListSucc sets to the same value before calling. For "90000" it ticks about once a second
     * for 90 seconds with the remaining milliseconds, then ends the consultation view and asks the
     * home screen to refresh.
     */
    private void setTime(long pExpireTime) {
        if (pExpireTime > 0) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(expireTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    annouceView.setTimeText(DateTimeUtil.formatCountDownTime1(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    finishConsultView();
                    EventBus.getDefault().post(new RefreshDataEvent("HomeController_refresh"));
                }
            }.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //隐藏键盘
    private void hintKbTwo() {
        // The keyboard is hidden only when the input method is active and the focused view is
        // attached to a window, because that window token is needed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returning true opts this activity into EventBus delivery, which the event() handler depends
     * on.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views after the activity is gone. The
        // WEB_REFRESH post then lets other subscribers reload.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        EventBus.getDefault().post(new RefreshDataEvent("WEB_REFRESH"));
    }

    @Override
    public void getListSucc(ImInfoBean pBean) {
        // A consultId of "-1" from the server means the chat has no active consultation. It gets
        // the same ended-state top bar as finishConsultView.
        consultId = pBean.getConsultInfo().getConsultId();
        if (consultId.equals("-1")) {
            chatType = 2;
            topbar.getTopBar().removeAllRightViews();
            topbar.addRightImageButton(R.drawable.ic_im_convsersion_more, View.generateViewId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patientId", patientId);
                    bundle.putString("target_id", targetId);
                    CommonUtil.startActivity(context, PatientManagerActivity.class, bundle);
                }
            });
        } else {
            chatType = 1;
        }
        // Replaces any patientId set earlier by updateUser with the id from the loaded info.
        patientId = pBean.getPatientInfo().getTargetId();
        deptName = pBean.getDoctorInfo().getDeptName();
        if (pBean.getConsultInfo() != null) {
            diagnosisType = pBean.getConsultInfo().getDiagnosisType();
        }

        topbar.setTitle(pBean.getPatientInfo().getName());
        if (pBean.getDoctorInfo() != null && !TextUtils.isEmpty(pBean.getDoctorInfo().getAvatar())) {
            String userName = pBean.getDoctorInfo().getName();
            if (!TextUtils.isEmpty(userName)) {
            }
        }
        // In progress: show the top buttons, record the bottom button ids, and start the
        // countdown. A countdown string such as "600000" gives a 10-minute timer, and a
        // non-numeric one makes Long.parseLong throw NumberFormatException.
        if (chatType == 1) {
            mTopButtonBeanList = pBean.getButtons().getTopButton();
            mTopButtonAdapter.setNewInstance(mTopButtonBeanList);
            if (DataUtil.idNotNull(pBean.getButtons().getBottomButton())) {
                for (int i = 0; i < pBean.getButtons().getBottomButton().size(); i++) {
                    buttonLi.add(pBean.getButtons().getBottomButton().get(i).getButtonElement().getButtonId());
                }
            }
            rvTopButton.setVisibility(View.VISIBLE);
            annouceView.setVisibility(View.VISIBLE);
            expireTime = Long.parseLong(pBean.getConsultInfo().getCountDownTime());
            setTime(expireTime);
            setExtension();
        } else {
            // Clears any top button rows for an ended consultation.
            mTopButtonAdapter.setList(null);
            setExtension();
            annouceView.setVisibility(View.GONE);
        }
        initConversationFragment();
        // The guide appears only for an active consultation, and only while the SP_CONSULTID_GUIDE
        // flag reads false.
        if (chatType != 1) {
            return;
        }
        if (SPManager.sGetBoolean("SP_CONSULTID_GUIDE"))
            return;
        // Posted so it runs after layout, when getLocationOnScreen reports lineTop's real position
        // for placing the guide dialog.
        lineTop.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                lineTop.getLocationOnScreen(location);
                ConsultGuideDialog.Builder builder = new ConsultGuideDialog.Builder(context);
                builder.setLocation(location);
                Dialog dialog = builder.build();
                dialog.show();
            }
        });
    }

    @Override
    public void getListErr() {
        // Even when loading fails, the conversation area is still set up; the screen stays in its
        // initial state.
        initConversationFragment();
    }

    @Override
    public void updateUser(ImUserInfo pResultGradeBean) {
        // Any exception from the lookup result is swallowed and leaves patientId unchanged, for
        // example a null argument.
        try {
            patientId = pResultGradeBean.getTargetId();
        } catch (Exception e) {

        }
    }

    private void initConversationFragment() {
    }

    private void setExtension() {

    }

}
