/*
 * Collects the doctor's name, ID number, phone and SMS code, checks the code, then starts face
 * verification before signature entry. Send-code taps go to the presenter; its sendCode() callback
 * records the send time and starts a one-second countdown on the button. Next stores the inputs
 * and asks the presenter to check the code. Its checkCode() callback requests face parameters,
 * which arrive in initFaceTX and are passed to VerifyFacePresenter. toInfo hands name and ID
 * number to SignatureInputActivity and finishes this screen. The screen also closes when a
 * signature commit event arrives on the event bus.
 */
package com.calvoza.doctor.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.common.VerifyCodeHelper;
import com.calvoza.doctor.manager.AppPreferenceManager;
import com.calvoza.doctor.model.DoctorInfoCenter;
import com.calvoza.doctor.mvp.presenter.PersonalAuthPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PersonalAuthPresenterImpl;
import com.calvoza.doctor.mvp.view.PersonalAuthView;
import com.calvoza.doctor.util.verify.FaceIdBean;
import com.calvoza.doctor.util.verify.VerifyFacePresenter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalAuthenticationActivity extends BaseActivity implements PersonalAuthView {

    /**
     * Created with the thread that builds the activity; it runs the one-second countdown ticks for
     * the send-code button.
     */
    protected Handler handler = new Handler();
    /**
     * Key under which VerifyCodeHelper stores and checks the send time for this screen's codes.
     */
    private static final String CODE_TYPE = "login";
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.btn_next)
    QMUIRoundButton btnNext;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    private PersonalAuthPresenter presenter;
    class FaceBean{
        private String name;
        private String idNo;

        private boolean success;

        private String image;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_authentication;
    }

    @Override
    public void initView() {
        topbar.setTitle("认证信息");
        presenter=new PersonalAuthPresenterImpl<>();
        presenter.onAttach(this);
        // Built here because initFaceTX, getFaceId and openCloudFaceService all use it.
        verifyFacePresenter = new VerifyFacePresenter(this);
    }

    @Override
    public void initData() {
        // The form starts with the cached profile's name, mobile and ID number, and the user can
        // edit them.
        edName.setText(DoctorInfoCenter.getInstance().getDoctorInfoBean().getName());
        edPhone.setText(DoctorInfoCenter.getInstance().getDoctorInfoBean().getMobile());
        edIdCard.setText(DoctorInfoCenter.getInstance().getDoctorInfoBean().getIdentityId());
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        switch (refresh.getMsg()) {
            case "SignatureCommitActivity_commit":
                finish();
                break;
        }

    }

    @OnClick({R.id.btn_next,R.id.btn_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                // Only the phone field is read when sending a code; the other fields are read on
                // Next.
                phone = edPhone.getText().toString().trim();
                presenter.sendCode(phone);
                break;
            case R.id.btn_next:
                name = edName.getText().toString().trim();
                idCard = edIdCard.getText().toString().trim();
                phone = edPhone.getText().toString().trim();
                code = edCode.getText().toString().trim();
                // name and idCard are stored before the async call, because initFaceTX and toInfo
                // read these fields later. The SMS code is checked first; checkCode() then starts
                // the face verification.
                presenter.checkCode(phone, code, name, idCard);
                break;
            default:
                break;
        }

    }


    private String phone;
    private String code;



    @Override
    public void checkCode() {
        presenter.initFaceTX(name, idCard);
    }




    /**
     * While VerifyCodeHelper still blocks a new code, the button stays disabled with the remaining
     * time and this method runs again 1000 ms later. Once a code is allowed, the button is reset
     * and enabled and the loop stops.
     */
    private void updateCodeStatus() {
        if (VerifyCodeHelper.canGetCode(CODE_TYPE)) {
            btnSendCode.setText("获取验证码");
            btnSendCode.setTextColor(ContextCompat.getColor(context, R.color.app_login_text_code));
            btnSendCode.setEnabled(true);
        } else {
            btnSendCode.setEnabled(false);
            btnSendCode.setText(VerifyCodeHelper.getCodeLeftTime(CODE_TYPE));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateCodeStatus();
                }
            }, 1000);
        }
    }

    @Override
    public void sendCode() {
        showMsg("验证码已发送！");
        // The send time is recorded before updateCodeStatus, so the button turns disabled and
        // starts counting at once.
        VerifyCodeHelper.setCodeTime(CODE_TYPE, System.currentTimeMillis());
        updateCodeStatus();
    }


    private String name;
    private String idCard;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public void initFace(TokenBean tokenBean) {
        System.currentTimeMillis();
    }

    public class TokenBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    private VerifyFacePresenter verifyFacePresenter;

    @Override
    public void initFaceTX(FaceIdBean faceIdBean) {
        AppPreferenceManager.getInstance();
        AppPreferenceManager.setSignCard(idCard);
        AppPreferenceManager.getInstance();
        AppPreferenceManager.setSignName(name);
        FaceIdBean.FaceIdResult result = faceIdBean.getResult();
        verifyFacePresenter.setParams(idCard, result.getFaceId(), result.getOrderNo(), result.getNonce());
        verifyFacePresenter.checkOnId(name, idCard);
    }

    /**
     * Forwards the token to VerifyFacePresenter.
     */
    public void getFaceId(final String token){
        verifyFacePresenter.getFaceId( token);
    }

    public void openCloudFaceService(String token){
        verifyFacePresenter.openCloudFaceService(token);
    }

    /**
     * Passes the verified name and ID number to SignatureInputActivity under "name" and "idCard",
     * then closes this screen.
     */
    public void toInfo(){
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
        bundle.putString("idCard",idCard);
        CommonUtil.startActivity(context, SignatureInputActivity.class,bundle);
        finish();
    }


}
