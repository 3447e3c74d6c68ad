/*
 * Lists the follow-up records of one patient. initView reads patientId and builds the adapter, and
 * the presenter loads the records and calls back getListSucc or getListErr. Either an empty result
 * or an error clears the list and shows a no-data view. The list is reloaded on onRestart and on
 * two RefreshDataEvent messages, and the add button opens SFAddActivity.
 */
package com.calvoza.doctor.activity.im;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.fllowup.SFAddActivity;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.PatientFollowUpRecordAdapter;
import com.calvoza.doctor.model.PatientFollowUpRecordBean;
import com.calvoza.doctor.mvp.presenter.PatientFollowListPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientFollowListPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientFollowListView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 随访
 */
public class PatientFollowListActivity extends BaseActivity implements PatientFollowListView {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_list)
    RecyclerView rv;
    private PatientFollowListPresenter presenter;
    private String patientId;
    private PatientFollowUpRecordAdapter mPatientFollowUpRecordAdapter;
    /**
     * Holds the last successful result; an error does not reset it.
     */
    private List<PatientFollowUpRecordBean> mFollowUpRecordBeans = null;


    @Override
    public void initView() {
        topbar.setTitle("随访");
        presenter = new PatientFollowListPresenterImpl<>();
        presenter.onAttach(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            patientId = bundle.getString("patientId");
        }
        // patientId goes to the adapter at construction, so it must already be read from the
        // extras at this point; the data starts as null.
        mPatientFollowUpRecordAdapter = new PatientFollowUpRecordAdapter(context, patientId, null, rv);
    }

    @Override
    public void initData() {
        presenter.getList(patientId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_info_follow;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @OnClick(R.id.bt_test)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Only layout_type 2 is passed; no patient id goes to SFAddActivity.
        bundle.putInt("layout_type", 2);
        CommonUtil.startActivity(context, SFAddActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent event) {
        String msg = event.getMsg();
        switch (msg) {
            // Both messages fall through to the same reload.
            case "Fresh_SF_LIST":
            case "SFAddActivity_add":
                presenter.getList(patientId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getListSucc(List<PatientFollowUpRecordBean> data) {
        mFollowUpRecordBeans = data;
        // A non-empty list is installed as the adapter's data. An empty one clears the adapter and
        // shows the inflated no-data layout.
        if (data.size() > 0) {
            mPatientFollowUpRecordAdapter.setNewInstance(mFollowUpRecordBeans);
        } else {
            mPatientFollowUpRecordAdapter.setList(null);
            mPatientFollowUpRecordAdapter.setEmptyView(getEmptyDataView());
        }
    }

    @Override
    public void getListErr() {
        // A failure shows the same empty view as an empty result.
        mPatientFollowUpRecordAdapter.setList(null);
        mPatientFollowUpRecordAdapter.setEmptyView(getEmptyDataView());
    }

    private View getEmptyDataView() {
        // Inflated with rv as parent but not attached, so layout params come from the RecyclerView
        // and the adapter handles attaching the view.
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return view;
    }
}
