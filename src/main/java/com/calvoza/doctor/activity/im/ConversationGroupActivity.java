/*
 * Shows the group chat for one online consultation, opened from a URI that carries targetId and
 * title. Two POST requests keyed by that target load the group: one only records the group id, the
 * other fills the consult, patient, department and button state and builds a header of overlapping
 * avatars. It also starts a countdown and mirrors most values into SPManager keys for other
 * screens to read. Fields such as consultId, type and deptName are written by the network
 * callbacks and then read by the finish dialogs and by EventBus events, so actions taken before
 * the group-info response arrives see their defaults.
 */
package com.calvoza.doctor.activity.im;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.image.ImageLoader;
import com.lib.net.HttpParam;
import com.lib.net.HttpTask;
import com.lib.net.callback.SimpleCallback;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.GsonUtils;
import com.lib.utils.SPManager;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.db.DbManager;
import com.calvoza.doctor.db.dao.ConsultDao;
import com.calvoza.doctor.db.model.ConsultEntity;
import com.calvoza.doctor.dialog.FinishConsultReasonDialog;
import com.calvoza.doctor.dialog.InspectCheckDialog;
import com.calvoza.doctor.dialog.TwoDialog;
import com.calvoza.doctor.manager.OperaManager;
import com.calvoza.doctor.model.ConsultOnlineReserveBean;
import com.calvoza.doctor.model.GroupDetailBean;
import com.calvoza.doctor.model.ImBaseGroupBean;
import com.calvoza.doctor.model.ImGroupInfoBean;
import com.calvoza.doctor.model.ImUserInfo;
import com.calvoza.doctor.net.SimpleNetHandler;
import com.calvoza.doctor.view.AnnouceView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationGroupActivity extends BaseActivity {

    @BindView(R.id.rong_content)
    FrameLayout rongContent;
    @BindView(R.id.btn_left)
    RelativeLayout mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_more)
    RelativeLayout mBtnMore;
    @BindView(R.id.fl_mulAvatar)
    FrameLayout fl_mulAvatar;
    @BindView(R.id.tv_cg_countDown)
    TextView tv_cg_countDown;//倒计时
    @BindView(R.id.cl_topCd)
    ConstraintLayout cl_topCd;//倒计时布局
    @BindView(R.id.view_annouce)
    AnnouceView annouceView;
    @BindView(R.id.line_top)
    LinearLayout lineTop;

    /**
     * Read from the launch URI's query. Sent as targetRcId to both group requests and saved as
     * doctor_id when the consult is inserted into the local database.
     */
    private String targetId;
    /**
     * 1 while consultId is anything but "-1", 2 when it is "-1" or after finishConsultView, 3 when
     * the server reports a positive wait time. Always stored as a string under SP_CONSULTID_TYPE.
     */
    private int type;
    private CountDownTimer timer;
    /**
     * The group's consult id turned into a string; "-1" marks a group with no active consult.
     * Every OperaManager call in this class passes it.
     */
    private String consultId;
    private String title;
    private String transformDoctorId;
    private final int REQUEST_CODE_PERMISSION = 0x76;
    private Context mContext;
    /**
     * Filled by imType with doctor avatars first and patient avatars after, in server order,
     * skipping empty URLs. The list order sets the left-to-right order of the header avatars.
     */
    private List<String> mAvatarList = new ArrayList<>();
    private String patientId;
    private String patientName;
    private int patientAge;
    private int patientMonth;
    private int patientDay;
    private int patientGender;
    private String deptName;//医生科室
    private String mGroupId;//群Id
    private int diagnosisType;//问诊方式


    /**
     * Button ids from the response's bottom buttons, collected only for type 1 and cleared when
     * the consult finishes.
     */
    private List<Integer> buttonLi = new ArrayList<>();
    private boolean isAssistant = false;//是否为医生助手

    /**
     * Passed to CountDownTimer as its total, so it is in milliseconds. It comes from
     * countDownTime, or from countWaitTime when that is -1.
     */
    private long expireTime;//倒计时间
    /**
     * Border and size are in dp and converted with QMUIDisplayHelper.dpToPx before use.
     */
    private int mBroderWidth = 1;//图片边框
    private int mIv_widht = 24;//图片大小
    /**
     * When this is null, imType skips storing the consult locally.
     */
    private DbManager dbManager;

    @Override
    public int initLayout() {
        return R.layout.activity_conversation_group;
    }

    /**
     * Reads targetId and title from the intent's data URI and stores targetId under SP_IM_ID. It
     * then shows progress and fires both group requests. The progress indicator is stopped only in
     * imType's callbacks.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without a data URI there is no targetId to query, so the activity closes right away.
        if (intent != null && intent.getData() != null) {
            targetId = intent.getData().getQueryParameter("targetId");//对话ID
            title = intent.getData().getQueryParameter("title");
            SPManager.sPutString("SP_IM_ID", targetId);
            showProgress();
            initUpdateInfo();
            imType();
            initConnectIM();
            return;
        }
        finish();
    }

    @Override
    public void initView() {
        // initGroupDecor builds its image views with this context.
        mContext = this;
        mTvTitle.setText(title);

        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before closing, so it does not stay up over the previous
                // screen.
                hintKbTwo();
                finish();
            }
        });
        // The button is shown only while a countdown is running (see imType). It opens the
        // resolved or refund choice.
        mBtnMore.setOnClickListener(view -> onFinshConsult());
        // Cleared here and in onDestroy. imType writes the real group id only when the group has a
        // name.
        SPManager.sPutString("SP_CONSULT_GROUPID", "");

    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on the main thread because the handlers change views and show dialogs. The message
     * string picks the action, and unknown messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        switch (refresh.getMsg()) {
            // Same teardown as when the countdown ends.
            case "EVENT_CONSULTID_FINISH":
                finishConsultView();
                break;
            // The data is JSON with an optional doctorId. If the key is absent, the previous
            // transformDoctorId is reused, which is null before any transfer. Example:
            // {"doctorId":"42"} leads to onFinshConsult(consultId, 1, true, "42", "").
            case "TRANSFER_DOCTORLIST":
                if (TextUtils.isEmpty(refresh.getData())) {
                    return;
                }
                JSONObject object = JSON.parseObject(refresh.getData());
                if (object.containsKey("doctorId")) {
                    transformDoctorId = object.getString("doctorId");
                }
                //转诊完结已完成
                OperaManager.getInstance().onFinshConsult(consultId, 1, true, transformDoctorId, "");

                break;
            // Same parsing as the branch above, but it finishes with status 5 instead of 1.
            case "TRANSFER_REFUND":
                if (TextUtils.isEmpty(refresh.getData())) {
                    return;
                }
                JSONObject obj = JSON.parseObject(refresh.getData());
                if (obj.containsKey("doctorId")) {
                    transformDoctorId = obj.getString("doctorId");
                }
                //转诊-完结已退款
                OperaManager.getInstance().onFinshConsult(consultId, 5, true, transformDoctorId, "");
                break;
            // deptName is the main doctor's department set by imType. It is still null if the
            // group info has not loaded yet.
            case "IM_ONLINE_RESERVE":
                if (TextUtils.isEmpty(refresh.getData())) {
                    return;
                }
                ConsultOnlineReserveBean bean = GsonUtils.fromJsonString(refresh.getData(), ConsultOnlineReserveBean.class);
                OperaManager.getInstance().consultOnlineReserve(bean, consultId, deptName);
                break;
            // One bundle is shared by both buttons. It carries consultId, and inspectType is added
            // just before InspectCheckActivity is launched.
            case "CheckOrderPlugin":
                Bundle bundle = new Bundle();
                bundle.putString("consultId", consultId);

                InspectCheckDialog.Builder builder=new InspectCheckDialog.Builder(context);
                builder.setOnDialogClickListener(new InspectCheckDialog.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        // Left button: if an inspection order already exists, only a toast is
                        // shown; otherwise it opens with inspectType "2".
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
                        // Right button: the same flow, but it tests isCheck and opens with
                        // inspectType "1".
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
                builder.build().show();
                break;
        }
    }

    /**
     * 问诊结束后的界面处理
     */
    private void finishConsultView() {
        // When CommonUtil.onClick() returns true, the call returns and nothing changes.
        if (CommonUtil.onClick()) {
            return;
        }
        // Sets the same values imType derives for a group without a consult, and persists them, so
        // other screens read the follow-up state.
        consultId = "-1";//咨询订单ID
        type = 2;//复诊

        cl_topCd.setVisibility(View.GONE);
        SPManager.sPutString("SP_CONSULTID_TYPE", "" + type);
        SPManager.sPutString("SP_CONSULTID", consultId);
        annouceView.setVisibility(View.GONE);
        mBtnMore.setVisibility(View.GONE);
        // Cleared before setExtension so no old button ids remain.
        buttonLi.clear();
        setExtension();
    }

    /**
     * 结束问诊弹框
     */
    private void onFinshConsult() {
        if (CommonUtil.onClick()) {
            return;
        }
        // "Resolved" finishes at once with status 1 and no transfer. "Refund" first asks for a
        // reason, then finishes with status 5.
        TwoDialog.Builder builder = new TwoDialog.Builder();
        builder.setTitle("您是否已解决患者的问题");
        builder.setText1("已解决");
        builder.setText2("退诊退费");
        TwoDialog dialog = builder.build();
        dialog.setOnTwoClickListener(new TwoDialog.OnTwoEvaluateListener() {
            @Override
            public void onContent1() {
                //已解决
                OperaManager.getInstance().onFinshConsult(consultId, 1, false, "", "");
            }

            @Override
            public void onContent2() {
                finishReason();
            }
        });
        dialog.show(getSupportFragmentManager(), "two");
    }


    /**
     * 功能：完结病理咨询 添加理由弹框
     */
    private void finishReason() {
        // The entered reason is passed as the last argument of onFinshConsult. Cancelling leaves
        // the consult open.
        FinishConsultReasonDialog dialog = new FinishConsultReasonDialog.Builder().build();
        dialog.setBottomOnlickListener(new FinishConsultReasonDialog.OnBottomOnlickListener() {
            @Override
            public void onSubmitted(String reason) {
                OperaManager.getInstance().onFinshConsult(consultId, 5, false, "", reason);
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show(getSupportFragmentManager(), "finish_reason");

    }

    /**
     * Starts only for a positive value. It counts down from expireTime, which the only caller
     * passes in as expire. Each second the label shows DateTimeUtil.GetMinutes of the remaining
     * milliseconds; at zero the finished-consult view is applied.
     */
    private void setTime(long expire) {
        if (expire > 0) {
            timer = new CountDownTimer(expireTime, 1000) {
                @Override
                public void onTick(long l) {
                    tv_cg_countDown.setText(DateTimeUtil.GetMinutes(l));
                }

                @Override
                public void onFinish() {
                    //加倒计时结束
                    finishConsultView();
                }
            }.start();
        }
    }

    /**
     * Posts targetRcId as JSON and keeps only the group id. imType also writes mGroupId, so
     * whichever response arrives later decides its value.
     */
    private void initUpdateInfo() {
        HttpParam param = new HttpParam(UrlConfig.BASEIMINFO).param("targetRcId", targetId).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<ImBaseGroupBean>() {
            @Override
            public void onSuccess(ImBaseGroupBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                if (data != null) {
                    // Any exception from reading the group id is caught and ignored, so mGroupId
                    // keeps its earlier value.
                    try {
                        mGroupId = data.getGroupId();
                    } catch (Exception e) {
                    }

                }
            }
        });
    }


    /**
     * 动态修改拼接群头像
     */
    private void initGroupDecor() {

        // Each avatar is an oval 24dp image with a 1dp white border. Image i starts i*24 - i*3 dp
        // from the left, so each one overlaps the one before it by 3dp. Example: the third avatar
        // (i=2) starts at 48 - 6 = 42dp.
        if (DataUtil.idNotNull(mAvatarList)) {
            for (int i = 0; i < mAvatarList.size(); i++) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(QMUIDisplayHelper.dpToPx(mIv_widht), QMUIDisplayHelper.dpToPx(mIv_widht));
                // layoutParams only sizes the image. The margin goes on params, which addView
                // applies.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(QMUIDisplayHelper.dpToPx(mIv_widht), QMUIDisplayHelper.dpToPx(mIv_widht));
                QMUIRadiusImageView image = new QMUIRadiusImageView(mContext);
                image.setOval(true);
                image.setBorderWidth(QMUIDisplayHelper.dpToPx(mBroderWidth));
                image.setBorderColor(ContextCompat.getColor(mContext, R.color.white));
                image.setLayoutParams(layoutParams);
                if (i != 0) {
                    params.setMarginStart(QMUIDisplayHelper.dpToPx(i * mIv_widht - i * 3));
                }
                // With an empty URL no image load is started, so only the bordered circle appears.
                if (!TextUtils.isEmpty(mAvatarList.get(i))) {
                    ImageLoader.getInstance().displayImage(image, mAvatarList.get(i), R.mipmap.ic_touxiang);
                }
                fl_mulAvatar.addView(image, params);
            }
        }


    }

    /**
     * Main setup request. Its success callback derives consultId and type, the patient and
     * department data, the title, the avatars, the button ids and the countdown. Success and error
     * both end by stopping progress and calling initConversationFragment.
     */
    private void imType() {
        HttpParam param = new HttpParam(UrlConfig.IMGROUPINFO).param("targetRcId", targetId).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<ImGroupInfoBean>() {
            @Override
            public void onSuccess(ImGroupInfoBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                // Nothing is derived when busImGroup is null. The callback then falls through to
                // stopping progress.
                if (data.getBusImGroup() != null) {
                    //记录咨询订单ID
                    if (mAvatarList.size() > 0) {
                        mAvatarList.clear();
                    }
                    // Appending "" turns the consult id into a string. Example: -1 becomes "-1",
                    // which selects type 2; any other id selects type 1.
                    consultId = data.getBusImGroup().getConsultId() + "";
                    SPManager.sPutString("SP_CONSULTID", consultId);
                    if (consultId.equals("-1")) { //复诊状态
                        type = 2;
                    } else {
                        type = 1;
                    }
                    // Patient fields change only when patient info is present. Otherwise the
                    // earlier values (null or 0) are still written below.
                    if (data.getPatientInfo() != null) {
                        patientId = data.getPatientInfo().getTargetId();
                        patientName = data.getPatientInfo().getName();
                        patientAge = data.getPatientInfo().getAge();
                        patientMonth = data.getPatientInfo().getMonths();
                        patientDay = data.getPatientInfo().getDays();
                        patientGender = data.getPatientInfo().getGender();
                    }
                    List<ImGroupInfoBean.UserInfo> userInfoList = data.getUserInfoList();
                    List<ImGroupInfoBean.DoctorInfoBean> doctorInfoList = data.getDoctorInfoList();
                    if (data.getConsultInfo() != null) {
                        diagnosisType = data.getConsultInfo().getDiagnosisType();
                    }
                    SPManager.sPutString("SP_CONSULTID_TYPE", "" + type);
                    SPManager.sPutString("SP_PATIENT_ID", patientId);
                    SPManager.sPutString("SP_PATIENT_NAME", patientName);
                    SPManager.sPutInt("SP_PATIENT_AGE", patientAge);
                    SPManager.sPutInt("SP_PATIENT_MONTH", patientMonth);
                    SPManager.sPutInt("SP_PATIENT_DAY", patientDay);
                    SPManager.sPutInt("SP_PATIENT_GENDER", patientGender);
                    SPManager.sPutInt("DIAGNOSIS_TYPE", diagnosisType);
                    // The member count is appended only when positive. Example: name "Team" with 3
                    // members gives "Team(3)". The group id is stored only in this branch.
                    if (!TextUtils.isEmpty(data.getBusImGroup().getGroupName())) {
                        if (data.getMemberCount() > 0) {
                            mTvTitle.setText(data.getBusImGroup().getGroupName() + "(" + data.getMemberCount() + ")");
                        } else {
                            mTvTitle.setText(data.getBusImGroup().getGroupName());
                        }
                        mGroupId = data.getBusImGroup().getGroupId();
                        SPManager.sPutString("SP_CONSULT_GROUPID", mGroupId);
                    }


                    //获取医生组头像
                    if (DataUtil.idNotNull(doctorInfoList)) {
                        // When a doctor is flagged as main doctor, deptName is read from the first
                        // entry of the list and saved under SP_DEPT_NAME. Every doctor's non-empty
                        // avatar is added.
                        for (ImGroupInfoBean.DoctorInfoBean doctorBean : doctorInfoList) {
                            //首问医生
                            if (doctorBean.getMainDoctor()) {
                                deptName = doctorInfoList.get(0).getDeptName();
                                SPManager.sPutString("SP_DEPT_NAME", deptName);
                            }
                            if (!TextUtils.isEmpty(doctorBean.getAvatar())) {
                                mAvatarList.add(doctorBean.getAvatar());
                            }
                        }
                    }
                    //拼接患者头像
                    if (DataUtil.idNotNull(userInfoList)) {
                        for (ImGroupInfoBean.UserInfo userInfo : userInfoList) {

                            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                                mAvatarList.add(userInfo.getAvatar());
                            }
                        }

                    }

                    if (DataUtil.idNotNull(mAvatarList)) {
                        initGroupDecor();
                    }

                    // Reset first. It becomes true only for an active consult (type 1) whose
                    // response has no buttons object.
                    SPManager.sPutBoolean("SP_GROUP_DOCTOR", false);

                    if (type == 1) {
                        if (data.getButtons() != null) {
                            if (DataUtil.idNotNull(data.getButtons().getBottomButton())) {
                                for (int i = 0; i < data.getButtons().getBottomButton().size(); i++) {
                                    buttonLi.add(data.getButtons().getBottomButton().get(i).getButtonElement().getButtonId());
                                }
                            }
                        } else {
                            SPManager.sPutBoolean("SP_GROUP_DOCTOR", true);
                        }
                        //是助手
                        if (isAssistant) {
                            cl_topCd.setVisibility(View.GONE);
                            annouceView.setVisibility(View.GONE);
                        }
                        setExtension();
                        //对话入库
                        ConsultDao consultDao = dbManager == null ? null : dbManager.getConsultDao();
                        if (consultDao != null && consultDao.getConsultById(consultId) == null) {
                            ConsultEntity entity = new ConsultEntity();
                            entity.setSendAddress(false);
                            entity.setConsult_id(consultId);
                            entity.setDoctor_id(targetId);
                            entity.setPatient_id(patientId);
                            consultDao.insertConsult(entity);
                        }
                    } else {//复诊状态
                        setExtension();
                        cl_topCd.setVisibility(View.GONE);
                        annouceView.setVisibility(View.GONE);
                    }

                    // Countdown rules: countDownTime is used, or countWaitTime when that is -1. A
                    // result of -1 or 0 hides the countdown and the finish button. Any other value
                    // shows the bar and the button and starts the timer. Example: countDownTime
                    // "-1", countWaitTime "600000" gives a 600000 ms (10 minute) countdown. A
                    // value that is not a number makes Long.parseLong throw inside the callback.
                    if (data.getConsultInfo() != null) {
                    expireTime = Long.parseLong(data.getConsultInfo().getCountDownTime());
                    if (expireTime == -1) {
                        expireTime = Long.parseLong(data.getConsultInfo().getCountWaitTime());
                    }
                    if (expireTime == -1 || expireTime == 0) {
                        cl_topCd.setVisibility(View.GONE);
                        annouceView.setVisibility(View.GONE);
                        mBtnMore.setVisibility(View.GONE);
                    } else {
                        annouceView.setVisibility(View.GONE);
                        cl_topCd.setVisibility(View.VISIBLE);
                        setTime(expireTime);
                        mBtnMore.setVisibility(View.VISIBLE);
                    }
                    // A positive wait time overrides type 1 or 2 with 3 and persists it, which
                    // happens after setExtension has already run.
                    if (Long.parseLong(data.getConsultInfo().getCountWaitTime()) > 0) {
                        type = 3;
                        SPManager.sPutString("SP_CONSULTID_TYPE", "" + type);
                    }
                    }

                    // For doctor groups the member list is fetched separately, using the group's
                    // id.
                    if (data.getDoctorGroup()) {
                        String groupId = data.getBusImGroup().getGroupId();
                        getGroupDetail(groupId);
                    }
                }

                // These run even when busImGroup is null, so the chat area is still set up.
                stopProgress();
                initConversationFragment();
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                // On failure the chat area is still set up and progress stops. The server's
                // message is shown as a toast.
                super.onError(error, extras);
                initConversationFragment();
                stopProgress();
                ToastUtils.showToast(error.getMessage());
            }
        });
    }


    /**
     * 获取群组详情
     *
     * @param gid groupId
     */
    private void getGroupDetail(String gid) {
        // Posts the group id as JSON. Each member that has a doctorId is mapped to an ImUserInfo
        // whose targetId and rcId are both that doctorId, with source 2 and professionType as a
        // string.
        HttpParam param = new HttpParam("/api/doctor/doctorgroup/groupDetail").param("id", gid).json(true).post();
        HttpTask.with(this).param(param).netHandle(new SimpleNetHandler()).request(new SimpleCallback<GroupDetailBean>() {
            @Override
            public void onSuccess(GroupDetailBean data, Map<String, String> extras) {
                super.onSuccess(data, extras);
                if (data != null && DataUtil.idNotNull(data.getMemberList())) {
                    for (GroupDetailBean.MemberListBean member : data.getMemberList()) {
                        if (!TextUtils.isEmpty(member.getDoctorId())) {
                            ImUserInfo jzzUserInfo = new ImUserInfo();
                            jzzUserInfo.setTargetId(member.getDoctorId());
                            jzzUserInfo.setRcId(member.getDoctorId());
                            jzzUserInfo.setName(member.getDoctorName());
                            jzzUserInfo.setAvatar(member.getAvatar());
                            jzzUserInfo.setSource(2);
                            jzzUserInfo.setProfessionType(member.getProfessionType() + "");
                        }
                    }
                }
            }

            @Override
            public void onError(com.lib.net.error.Error error, Map<String, String> extras) {
                super.onError(error, extras);
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    /**
     * shouldShowRequestPermissionRationale returns false both for granted permissions and for ones
     * denied with "don't ask again", so both kinds end up in permissionList.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Check for permissions
        if (requestCode == REQUEST_CODE_PERMISSION) {
            List<String> permissionList = new ArrayList<>();
            for (String p : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                    permissionList.add(p);
                }
            }
            if (permissionList.size() > 0) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens this app's details page in system settings,
                        // through a package: URI built from getPackageName(). The same request
                        // code is reused for the result.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, requestCode);
                        }
                    }
                };
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    private void initConnectIM() {
    }

    /**
     * The keyboard is hidden only when the input method is active and a focused view with a window
     * token exists. HIDE_NOT_ALWAYS leaves it open if it was shown with SHOW_FORCED.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling finishConsultView after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        // Tells other subscribers to refresh, then clears the group-scoped preferences this screen
        // wrote.
        EventBus.getDefault().post(new RefreshDataEvent("WEB_REFRESH"));
        SPManager.sPutString("SP_CONSULT_GROUPID", "");
        SPManager.sPutBoolean("SP_GROUP_DOCTOR", false);
    }

    private void initConversationFragment() {
    }

    private void setExtension() {
    }
}
