/*
 * Shows one patient's details and switches the lower content area between several tabs. initView
 * reads type, id and consultId from the launching intent and attaches the presenter; the presenter
 * returns the patient through getList, which fills the header and the tag list and keeps the bean
 * for the edit and follow-up screens. The radio buttons call showFragment, which reuses one
 * FragmentTransaction per switch: it hides everything, then adds a fragment on first use or shows
 * the one it already created. The fifth tab is handled differently: it reveals a scroll view and
 * opens a web page for the patient. A RefreshDataEvent carrying "REFRESHPATIENTINFO" reloads the
 * header data.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.config.BaseUrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.PatientTagAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.fragment.im.InterrogationRecordListFragment;
import com.calvoza.doctor.fragment.im.PatientConsultDetaiFragment;
import com.calvoza.doctor.fragment.im.PatientHealthDetaiFragment;
import com.calvoza.doctor.fragment.im.PatientRecordListFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.presenter.PatientDetailImPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientDetailImPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientDetialImView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientDetialImActivity extends BaseActivity implements PatientDetialImView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_patient_visit)
    TextView tvVisit;
    @BindView(R.id.nestedScrollWebView)
    NestedScrollView nestedScrollWebView;
    private QMUITabBuilder tabBuilder;
    private List<BaseFragment> mFragments;
    private String patientId;
    private String consultId;
    private PatientDetailImPresenter presenter;
    private PatientHealthDetaiFragment healthFragment;
    private PatientRecordListFragment recordFragment;
    private InterrogationRecordListFragment inquiryFragment;
    private PatientConsultDetaiFragment consultDetaiFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private PatientTagAdapter mPatientTagAdapter;
    /**
     * Starts as an empty bean, so the edit button and the follow-up click have an object to pass
     * even before getList has replaced it.
     */
    private PatientInfoBean mPatientInfoBean = new PatientInfoBean();
    /**
     * "1" enables the tag list, the follow-up entry and the edit button, and makes the inquiry tab
     * show the interrogation list; any other value hides those views and shows the consult detail
     * instead.
     */
    private String type;

    @Override
    public void initView() {
        topbar.setTitle("患者详情");
        // The adapter starts with no data and is bound to rvTag here; getList supplies the labels
        // later.
        mPatientTagAdapter = new PatientTagAdapter(context, null, rvTag);
        // Kept for the whole activity; every showFragment call opens its transaction from this
        // manager.
        manager = ((FragmentActivity) context).getSupportFragmentManager();
        presenter = new PatientDetailImPresenterImpl<>();
        presenter.onAttach(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, type, patientId and consultId all stay null.
        if (bundle==null){
            return;
        }
        type = bundle.getString("type");
        patientId = bundle.getString("id");
        consultId = bundle.getString("consultId");
        // Here type must be non-null, because equals is called on it.
        if (!type.equals("1")) {
            rvTag.setVisibility(View.GONE);
            tvVisit.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // patientId must already have been read in initView; the presenter reports back through
        // getList. The health tab is shown first.
        presenter.getList(patientId);
        showFragment(0);

    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (type.equals("1")) {
            // Existing right-hand views are cleared before the button is added, so the bar holds
            // only this one edit button.
            topbar.getTopBar().removeAllRightViews();
            topbar.addRightTextButton("编辑", View.generateViewId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // PatientManagerActivity2 reads these keys: "patientId", the bean under "tab",
                    // and "target_id" for its report target.
                    bundle.putString("patientId", patientId);
                    bundle.putSerializable("tab", mPatientInfoBean);
                    bundle.putSerializable("target_id", mPatientInfoBean.getUserId());
                    CommonUtil.startActivity(context, PatientManagerActivity2.class, bundle);
                }
            });
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_patient_im;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Base address of the inspection page; showFragment(4) appends patientId to it.
     */
    private String url = BaseUrlConfig.WEB_URL + "/doctorApp/inspectDetails/inspectDetails?patientId=";

    /**
     * Only the button that becomes checked acts. The uncheck call from the button that was checked
     * before is ignored, so a switch runs one transaction, not two.
     */
    @OnCheckedChanged({R.id.btn_patient_health, R.id.btn_patient_record, R.id.btn_patient_inquiry, R.id.btn_patient_check})
    public void onRadioCheck(CompoundButton view, boolean ischanged) {
        switch (view.getId()) {
            case R.id.btn_patient_health:
                if (ischanged) {
                    showFragment(0);
                }

                break;
            case R.id.btn_patient_record:
                if (ischanged) {
                    showFragment(1);
                }
                break;
            case R.id.btn_patient_inquiry:
                if (ischanged) {
                    // Index 2 is the interrogation list and index 3 is the consult detail; type
                    // decides which one sits behind the same button.
                    if (type.equals("1")) {
                        showFragment(2);
                    } else showFragment(3);
                }
                break;
            case R.id.btn_patient_check:
                if (ischanged) {
                    showFragment(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call hides every fragment created so far, then adds the chosen one on first use or
     * shows it again. Fragments are therefore created at most once and keep their state between
     * switches. Example: the first showFragment(1) hides healthFragment and adds recordFragment to
     * R.id.rl; a later showFragment(0) hides recordFragment and shows healthFragment.
     */
    public void showFragment(int index) {
        transaction = manager.beginTransaction();
        hideFragment(transaction);
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
                bundle.putString("patientId", patientId);
                if (healthFragment == null) {
                    healthFragment = new PatientHealthDetaiFragment();
                    transaction.add(R.id.rl, healthFragment);
                } else {
                    transaction.show(healthFragment);
                }
                healthFragment.setArguments(bundle);
                break;
            case 1:
                bundle.putString("patientId", patientId);
                if (recordFragment == null) {
                    recordFragment = new PatientRecordListFragment();
                    transaction.add(R.id.rl, recordFragment);
                } else {
                    transaction.show(recordFragment);
                }
                recordFragment.setArguments(bundle);
                break;
            case 2:
                bundle.putString("patientId", patientId);
                if (inquiryFragment == null) {
                    inquiryFragment = new InterrogationRecordListFragment();
                    transaction.add(R.id.rl, inquiryFragment);
                } else {
                    transaction.show(inquiryFragment);
                }
                inquiryFragment.setArguments(bundle);
                break;
            case 3:
                bundle.putString("patientId", patientId);
                // The consult detail is the only fragment that also receives consultId.
                bundle.putString("consultId", consultId);
                if (consultDetaiFragment == null) {
                    consultDetaiFragment = new PatientConsultDetaiFragment();
                    transaction.add(R.id.rl, consultDetaiFragment);
                } else {
                    transaction.show(consultDetaiFragment);
                }
                consultDetaiFragment.setArguments(bundle);
                break;
            case 4:
                // Index 4 adds no fragment; the transaction only carries the hides, while the
                // scroll view is revealed and AppManager opens the page for this patient.
                nestedScrollWebView.setVisibility(View.VISIBLE);
                AppManager.getInstance().goWeb(context, url + patientId);
                break;
            default:
                break;
        }
        // Unlike commit, this does not throw if the activity state has already been saved; in that
        // case the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tv_patient_visit)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        // The follow-up screen gets the current bean as a fastjson string, not as a Serializable.
        bundle.putString("patientInfo", JSON.toJSONString(mPatientInfoBean));
        CommonUtil.startActivity(context, PatientFollowListActivity.class, bundle);
    }

    private void hideFragment(FragmentTransaction mFragmentTransaction) {
        //如果不为空，就先隐藏起来
        if (healthFragment != null) {
            mFragmentTransaction.hide(healthFragment);
        }
        if (recordFragment != null) {
            mFragmentTransaction.hide(recordFragment);
        }
        if (inquiryFragment != null) {
            mFragmentTransaction.hide(inquiryFragment);
        }
        if (consultDetaiFragment != null) {
            mFragmentTransaction.hide(consultDetaiFragment);
        }
        // Hiding the scroll view here means leaving the inspection tab also removes its view.
        // Fragments alone would not cover it.
        if(nestedScrollWebView.getVisibility()==View.VISIBLE)
            nestedScrollWebView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread, so it may call the presenter and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        String msg = event.getMsg();
        switch (msg) {
            case "REFRESHPATIENTINFO":
                presenter.getList(patientId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getList(PatientInfoBean data) {
        mPatientInfoBean = data;
        if (!TextUtils.isEmpty(data.getName())) {
            tvName.setText(mPatientInfoBean.getName());
        }
        tvSex.setText(mPatientInfoBean.getGender() == 1 ? "男" : "女");
        tvAge.setText(CommonUtil.getAgeStr(mPatientInfoBean.getAge(), mPatientInfoBean.getMonths(), mPatientInfoBean.getDays()));
        if (!TextUtils.isEmpty(mPatientInfoBean.getMobile())) {
            tvPhone.setText("手机号：" + mPatientInfoBean.getMobile());
        }
        mPatientTagAdapter.setData(mPatientInfoBean.getLabelList());
    }
}
