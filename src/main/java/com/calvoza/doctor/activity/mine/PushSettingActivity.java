/*
 * Shows one switch that is bound to the boolean preference under the key "push" and keeps the two
 * in step. initData reads the stored value, with true as the default when nothing has been saved,
 * and sets the switch. The change listener registered in initListener writes each new state
 * straight back. The back button in the top bar closes the screen.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.lib.switchbutton.SwitchButton;
import com.lib.utils.SPManager;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PushSettingActivity extends BaseActivity {

    @BindView(R.id.set_topbar)
    QMUITopBarLayout setTopBar;
    @BindView(R.id.sb_switch)
    SwitchButton sb_singWarn;

    @Override
    public void initView() {
        setTopBar.setTitle("推送设置");
    }

    @Override
    public void initData() {
        // Defaults to true, so the switch is shown on until the user first turns it off.
        Boolean b= SPManager.sGetBoolean("push",true);
        sb_singWarn.setChecked(b);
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                sb_singWarn.setChecked(isOpen);
                // Each change is saved at once, so there is no save step, and leaving the screen
                // keeps the last state set.
                SPManager.sPutBoolean("push", isOpen);
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_push_setting;
    }
}
