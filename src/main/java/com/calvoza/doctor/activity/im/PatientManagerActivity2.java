/*
 * Patient settings screen: shows the patient's group and labels and opens the screens that change
 * them. initView reads patientId, target_id and the serialized patient bean under "tab", then
 * writes the labels as one comma-separated line. initData asks the presenter for the group, and
 * getList shows its name and keeps its id for the move screen. Two bus subscribers keep the screen
 * current: a "REFRESHPATIENLIST" RefreshDataEvent updates the group name and id, and a posted
 * label list rewrites the label line.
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

import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.PatientBean1;
import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.presenter.PatientManagerPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientManagerPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientManagerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 患者设置详情页面
 */
public class PatientManagerActivity2 extends BaseActivity implements PatientManagerView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_name_tab)
    TextView tv_group_name_tab;
    @BindView(R.id.btn_add_black_group)
    Switch btnAddBlackGroup;
    @BindView(R.id.ll_btn_group)
    LinearLayout llBtnGroup;
    private PatientManagerPresenter presenter;
    private String patientId;
    private String targetId;
    /**
     * Set by getList or the refresh event and sent as "oldGroupId" to the move screen.
     */
    private int groupId;
    private PatientInfoBean mPatientInfoBean;

    @Override
    public void initView() {
        presenter = new PatientManagerPresenterImpl<>();
        presenter.onAttach(this);
        // getExtras is not null-checked here, so the launching intent must carry extras.
        patientId = getIntent().getExtras().getString("patientId");
        targetId = getIntent().getStringExtra("target_id");
        mPatientInfoBean = (PatientInfoBean) getIntent().getExtras().getSerializable("tab");
        topbar.setTitle("设置详情");
        if (mPatientInfoBean != null) {
            try {
                // When the bean is present, its user id, turned into a string, replaces the
                // target_id extra.
                targetId = mPatientInfoBean.getUserId() + "";
                // Writes to the sb field declared further down.
                sb = new StringBuffer();
                List<PatientInfoBean.LabelListBean> mLabelList = mPatientInfoBean.getLabelList();
                for (PatientInfoBean.LabelListBean bean : mLabelList) {
                    sb.append(bean.getLabelName() + ",");
                }
                // Each label is appended with a trailing comma and the last character is cut off,
                // so labels "A" and "B" give "A,B," and then "A,B". Any exception in this block is
                // printed and leaves the label text as laid out, for example when the list is
                // empty and the end index would be -1.
                tv_group_name_tab.setText(sb.toString().substring(0, sb.toString().length() - 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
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
    }

    @Override
    public int initLayout() {
        return R.layout.activity_edit_patient_first_lables;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @OnClick(R.id.tv_group_name)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putInt("oldGroupId", groupId);
        CommonUtil.startActivity(context, MovePatientToOtherGroupActivity.class, bundle);
    }

    @OnClick(R.id.ll_test_tab)
    public void onViewClickedTab() {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        CommonUtil.startActivity(context, EditPatientLablesActivity.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        String msg = event.getMsg();
        switch (msg) {
            // Data must be non-empty. The event index then becomes groupId and the data becomes
            // the shown group name.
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

    /**
     * EventBus picks this overload by the posted object's type, so it receives list events and
     * runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(List<PatientInfoBean.LabelListBean> event) {
        if (event == null) {
            return;
        }
        try {
            StringBuffer sb = new StringBuffer();
            for (PatientInfoBean.LabelListBean string : event) {
                sb.append(string.getLabelName() + ",");
            }
            // An empty list clears the label text.
            tv_group_name_tab.setText(sb.length() == 0 ? "" : sb.toString().substring(0, sb.toString().length() - 1));
        } catch (Exception e) {
        }
    }

    /**
     * Only initView uses this field; the list event handler builds its own local buffer.
     */
    private StringBuffer sb;

    @Override
    public void getList(PatientBean1.GroupVoBean data) {
        tvGroupName.setText(data.getGroupName());
        groupId = data.getId();
    }
}
