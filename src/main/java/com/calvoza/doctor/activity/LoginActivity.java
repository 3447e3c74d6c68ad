/*
 * Phone-and-code login screen that passes input to a LoginPresenter and reacts to its callbacks
 * through the LoginView methods. The login button is enabled only while both fields are non-empty,
 * rechecked after each text change. Once the presenter reports a sent code, the send time is
 * stored under the "login" key in VerifyCodeHelper. A task then re-posts itself every second to
 * refresh the send button's countdown until a new request is allowed, and pending tasks are
 * cleared on destroy. A successful login sets up SDKs and replaces this screen with the main one.
 */
package com.calvoza.doctor.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.config.WebUrlConfig;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.MainActivity;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.common.VerifyCodeHelper;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.mvp.presenter.LoginPresenter;
import com.calvoza.doctor.mvp.presenter.impl.LoginPresenterImpl;
import com.calvoza.doctor.util.SdkHelpUtils;
import com.calvoza.doctor.mvp.view.LoginView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity extends BaseActivity implements TextWatcher, LoginView {
    @BindView(R.id.ed_phone)
    EditText phoneEditText;
    @BindView(R.id.ed_code)
    EditText codeEditText;
    @BindView(R.id.btn_send_code)
    TextView sendCode;
    @BindView(R.id.login)
    QMUIRoundButton loginButton;
    @BindView(R.id.cbx)
    CheckBox cbx;
    /**
     * Carries the countdown ticks posted by updateCodeStatus.
     */
    protected Handler handler = new Handler();
    private LoginPresenter presenter;
    /**
     * Key for this screen's code timer in VerifyCodeHelper, shared by getCode and
     * updateCodeStatus.
     */
    private static final String CODE_TYPE = "login";

    @Override
    public int initLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView() {
        // The presenter is attached here, before the text watchers are added and before any click
        // can reach it.
        presenter = new LoginPresenterImpl<LoginView>();
        presenter.onAttach(this);
        phoneEditText.addTextChangedListener(this);
        codeEditText.addTextChangedListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_send_code, R.id.login,R.id.tv_register,R.id.tv_register2})
    public void onClick(View view) {
        // A true result from CommonUtil.onClick drops this click entirely.
        if (CommonUtil.onClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_send_code:
                presenter.getCode(phoneEditText.getText().toString().trim());
                break;
            case R.id.login:
                // Both values are trimmed, and the agreement checkbox state is passed so the
                // presenter can check it.
                presenter.login(phoneEditText.getText().toString().trim(), codeEditText.getText().toString().trim(), cbx.isChecked());
                break;
            case R.id.tv_register:
                // Both links use the same page title; only the URL differs.
                AppManager.getInstance().goWeb(context, WebUrlConfig.POLICY, "用户协议中心");
                break;
            case R.id.tv_register2:
                AppManager.getInstance().goWeb(context, WebUrlConfig.PRIVACY, "用户协议中心");
                break;
        }
    }


    @Override
    public void getCode() {
        // Called by the presenter after the code request succeeds. The timestamp is recorded
        // before the refresh so that canGetCode already sees the new request.
        showMsg("验证码已发送！");
        VerifyCodeHelper.setCodeTime(CODE_TYPE, System.currentTimeMillis());
        updateCodeStatus();
    }

    @Override
    public void login() {
        // The SDKs a logged-in start sets up (the IM login in it repeats the one just made).
        SdkHelpUtils.initSDK();
        CommonUtil.startActivity(context, MainActivity.class);
        finish();
    }

    /**
     * 更新获取验证码按钮的倒计时状态
     */
    private void updateCodeStatus() {
        // While the wait runs, the button stays disabled, shows the remaining time and this method
        // re-posts itself after 1000 ms. Once canGetCode is true the loop stops and the button
        // gets back its label, colour and enabled state.
        if (!VerifyCodeHelper.canGetCode(CODE_TYPE)) {
            sendCode.setEnabled(false);
            sendCode.setText(VerifyCodeHelper.getCodeLeftTime(CODE_TYPE));
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    updateCodeStatus();
                }
            }, 1000);
        } else {
            sendCode.setText("获取验证码");
            sendCode.setTextColor(ContextCompat.getColor(context, R.color.app_login_text_code));
            sendCode.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either field, since this activity watches both.
        loginButton.setEnabled(isEnable());
    }

    private boolean isEnable() {
        if (TextUtils.isEmpty(phoneEditText.getText().toString()) || TextUtils.isEmpty(codeEditText.getText().toString())) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canDragBack(Context _activity, int dragDirection, int moveEdge) {
        return false;
    }

    @Override
    protected void doOnBackPressed() {
        super.doOnBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every queued callback and message, including a pending countdown
        // tick, so no tick touches views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
