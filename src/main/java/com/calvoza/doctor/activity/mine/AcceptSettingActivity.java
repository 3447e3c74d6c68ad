/*
 * Shows a single on/off setting, loads its current state through the presenter and sends each flip
 * made by the user back to it. initView creates and attaches the presenter, and initData and the
 * switch listener then use it, so initView has to run before them. The presenter reports the state
 * through getStatus. A failed change comes back through changeErr, which flips the switch back
 * without sending a second request.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.lib.switchbutton.SwitchButton;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.mvp.presenter.AcceptSettingPresenter;
import com.calvoza.doctor.mvp.presenter.impl.AcceptSettingPresenterImpl;
import com.calvoza.doctor.mvp.view.AcceptSettingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AcceptSettingActivity extends BaseActivity implements AcceptSettingView {
    @BindView(R.id.set_topbar)
    QMUITopBarLayout setTopBar;
    @BindView(R.id.sb_switch)
    SwitchButton sb_singWarn;
    private AcceptSettingPresenter presenter;
    /** True while the screen itself sets the switch, so only a user's flip is sent. */
    private boolean settingSwitch;

    @Override
    public int initLayout() {
        return R.layout.activity_accept_setting;
    }

    @Override
    public void initView() {
        setTopBar.setTitle("设置");
        presenter = new AcceptSettingPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        presenter.getStatus();
    }

    @Override
    public void initListener() {
        setTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sb_singWarn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!settingSwitch) presenter.isOpen(isChecked);
            }
        });
    }

    @Override
    public void getStatus(boolean open) {
        // The flag is raised before setChecked and lowered after it, so a listener call caused by
        // this code sends nothing.
        settingSwitch = true;
        if (open) {
            sb_singWarn.setChecked(true);
        } else {
            sb_singWarn.setChecked(false);
        }
        settingSwitch = false;
    }

    @Override
    public void changeSucc() {
    }

    @Override
    public void changeErr() {
        // Reverts a failed change. If the user turned the switch on and the request failed,
        // isChecked() is true, so getStatus(false) sets it off again while the flag keeps that
        // from being sent.
        getStatus(!sb_singWarn.isChecked());
    }
}
