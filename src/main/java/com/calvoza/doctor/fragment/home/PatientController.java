/*
 * Builds the patient-management tab: a titled top bar, two action buttons, and two radio buttons
 * that swap between an all-patients fragment and a patient-group fragment in the R.id.rl
 * container. Fragments are created on first use and then hidden or shown, not replaced, so each
 * one keeps its state. refreshView only posts an EventBus event and leaves the reloading to its
 * subscribers. The constructor shows no fragment; one appears when a radio button's check calls
 * showFragment.
 */
package com.calvoza.doctor.fragment.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.InvitePatientChooseActivity;
import com.calvoza.doctor.activity.fllowup.SFManagerActivity;
import com.calvoza.doctor.fragment.PatientAllFragment;
import com.calvoza.doctor.fragment.PatientGroupFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

public class PatientController extends BaseController {
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    /**
     * Comes from the hosting activity, so the context must be a FragmentActivity.
     */
    private FragmentManager manager;
    /**
     * Replaced by a new transaction on every showFragment call.
     */
    private FragmentTransaction transaction;
    /**
     * Both fragments stay null until their first showFragment call and are reused after that.
     */
    private PatientAllFragment mPatientAllFragment;
    private PatientGroupFragment mPatientGroupFragment;

    public PatientController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.patient_layout, this);
        ButterKnife.bind(this);
        initTopBar();
        manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    public void refreshView() {
        // Posts a RefreshDataEvent tagged "PatientController_tab" on the default EventBus; this
        // controller does not reload any data itself.
        EventBus.getDefault().post(new RefreshDataEvent("PatientController_tab"));
    }

    private void initTopBar() {
        mTopBar.setTitle("患者管理");
    }

    /**
     * Hides every fragment created so far, then adds the requested one on first use or shows it
     * after that, all in one transaction. For example, the first showFragment(1) hides the
     * all-patients fragment and adds a new group fragment. A position other than 0 or 1 leaves
     * everything hidden.
     */
    public void showFragment(int position) {
        transaction = manager.beginTransaction();
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (mPatientAllFragment == null) {
                    mPatientAllFragment = new PatientAllFragment();
                    transaction.add(R.id.rl, mPatientAllFragment);
                } else {
                    transaction.show(mPatientAllFragment);
                }
                break;
            case 1:
                if (mPatientGroupFragment == null) {
                    mPatientGroupFragment = new PatientGroupFragment();
                    transaction.add(R.id.rl, mPatientGroupFragment);
                } else {
                    transaction.show(mPatientGroupFragment);
                }
                break;
        }   // 提交事务
        // commitAllowingStateLoss commits even after the activity has saved its state instead of
        // throwing, but that change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.btn_sfgl, R.id.btn_yqhz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sfgl:
                CommonUtil.startActivity(getContext(), SFManagerActivity.class);
                break;
            case R.id.btn_yqhz:
                CommonUtil.startActivity(getContext(), InvitePatientChooseActivity.class);
                break;
        }
    }

    @OnCheckedChanged({R.id.btn_all_patient, R.id.btn_group_patient})
    public void onRadioCheck(CompoundButton view, boolean ischanged) {
        switch (view.getId()) {
            case R.id.btn_all_patient:
                if (ischanged) {
                    showFragment(0);
                }
                break;
            case R.id.btn_group_patient:
                if (ischanged) {
                    showFragment(1);
                }
                break;
        }
    }

    /**
     * 切换fragment先隐藏
     *
     * @param mFragmentTransaction
     */
    private void hideFragment(FragmentTransaction mFragmentTransaction) {
        // The null checks skip fragments that have not been created yet.
        if (mPatientAllFragment != null) {
            mFragmentTransaction.hide(mPatientAllFragment);
        }
        if (mPatientGroupFragment != null) {
            mFragmentTransaction.hide(mPatientGroupFragment);
        }
    }
}
