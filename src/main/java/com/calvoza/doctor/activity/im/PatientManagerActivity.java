/*
 * Manages one patient's group and report entry. initView reads patientId and target_id and
 * attaches the presenter; initData asks for the patient's group, and getList shows its name and
 * remembers its id. Tapping the group row opens MovePatientToOtherGroupActivity with that id, and
 * a "REFRESHPATIENLIST" event sets the new name and id once the move is done. The report row opens
 * a web page addressed by targetId.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.config.WebUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.mvp.presenter.PatientManagerPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientManagerPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientManagerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者管理页面
 */
public class PatientManagerActivity extends BaseActivity implements PatientManagerView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.btn_add_black_group)
    Switch btnAddBlackGroup;
    @BindView(R.id.ll_btn_report)
    LinearLayout btnReport;
    private PatientManagerPresenter presenter;
    private String patientId;
    private String targetId;
    /**
     * The current group id. It is set by getList, replaced by the refresh event, and sent as
     * "oldGroupId" when moving.
     */
    private int groupId;

    @Override
    public void initView() {
        topbar.setTitle("患者管理");
        presenter = new PatientManagerPresenterImpl<>();
        presenter.onAttach(this);
        // Without extras, patientId and targetId stay null.
        if (getIntent().getExtras() == null) {
            return;
        }
        patientId = getIntent().getExtras().getString("patientId");
        // Read straight from the intent, which gives the same extras value as
        // getExtras().getString.
        targetId = getIntent().getStringExtra("target_id");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        String msg = event.getMsg();
        switch (msg) {
            // Events with empty data are ignored. Otherwise the event index becomes the group id
            // and its data becomes the shown name, so group id and name change together.
            case "REFRESHPATIENLIST":
                if (TextUtils.isEmpty(event.getData())) {
                    return;
                }
                groupId = event.getIndex();
                tvGroupName.setText(event.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        presenter.getList(patientId);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnAddBlackGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // targetId goes into the reportTargetId query parameter, and the third argument is
                // the page title.
                AppManager.getInstance().goWeb(context, WebUrlConfig.COMPLAIN_LIST + "?reportTargetId=" + targetId, "举报");
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_patient_manager;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @OnClick(R.id.ll_test)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        // The group id known at click time, from getList or a later event.
        bundle.putInt("oldGroupId", groupId);
        CommonUtil.startActivity(context, MovePatientToOtherGroupActivity.class, bundle);
    }

    @Override
    public void getList(PatientBean1.GroupVoBean data) {
        tvGroupName.setText(data.getGroupName());
        groupId = data.getId();
    }
}
