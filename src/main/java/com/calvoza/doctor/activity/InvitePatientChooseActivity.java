/*
 * Offers two ways to invite a patient: a web page opened through AppManager.goWeb, or the phone's
 * contacts. The contacts path first asks for READ_CONTACTS through PermissionUtils. Once the
 * permission is granted, it reads the contacts with PhoneUtil and starts InvitePatientActivity
 * with them under the phoneUsers extra.
 */
package com.calvoza.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.config.WebUrlConfig;
import com.lib.module.PhoneBean;
import com.lib.utils.PhoneUtil;
import com.lib.utils.ToastUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.util.PermissionUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;
import java.util.List;

public class InvitePatientChooseActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.btn_invite_by_wechat)
    LinearLayout btnInviteByWechat;
    @BindView(R.id.btn_invite_by_address_book)
    LinearLayout btnInviteByAddressBook;
    @BindView(R.id.ll_patient_choose_list)
    LinearLayout llPatientChooseList;

    @Override
    public void initView() {
        topbar.setTitle("邀请患者");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_invite_patient_choose;
    }

    @OnClick({R.id.btn_invite_by_wechat, R.id.btn_invite_by_address_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_by_wechat:
                // Opens the QR code page in the app's web screen, passing the title and the
                // invitePatient tag through to goWeb.
                AppManager.getInstance().goWeb(context, WebUrlConfig.QRCODE, "二维码名片","invitePatient");
                break;
            case R.id.btn_invite_by_address_book:
                // Contacts are read only inside onSuccess; if the permission is refused, a toast
                // is shown and nothing is read.
                PermissionUtils.requestPermission(this,new String[]{Manifest.permission.READ_CONTACTS},new PermissionUtils.OnSuccessListener(){
                    @Override
                    public void onSuccess() {
                        PhoneUtil phoneUtil = new PhoneUtil(context);
                        List <PhoneBean> phone = phoneUtil.getPhone();
                        Intent intent = new Intent(InvitePatientChooseActivity.this, InvitePatientActivity.class);
                        // The cast selects the Serializable overload of putExtra.
                        // InvitePatientActivity reads the list back with getSerializableExtra
                        // under the same key, so the list that PhoneUtil returns must be
                        // serializable at runtime.
                        intent.putExtra("phoneUsers", (Serializable) phone);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showToast("无法获取读取权限");
                    }

                    @Override
                    public String onAlwaysDeniedData() {
                        return "需要获取读取权限，是否前往设置？";
                    }
                });
                break;
        }
    }
}
