/*
 * Lists a patient's follow-up records and lets the doctor start a new one. initView reads
 * patientId and the patient info JSON from the arguments and builds the adapter on rv. The
 * presenter is asked for the list again by initData and by any RefreshDataEvent whose message is
 * "Fresh_SF_LIST" or "SFAddActivity_add". getListSucc shows the records, or the no-data view when
 * there are none, and getListErr shows the same no-data view.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.fllowup.SFAddActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.PatientFollowUpRecordAdapter;
import com.calvoza.doctor.model.PatientFollowUpRecordBean;
import com.calvoza.doctor.model.PatientInfoBean;
import com.calvoza.doctor.mvp.presenter.PatientFollowListPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientFollowListPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientFollowListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientFollowListFragment extends BaseFragment implements PatientFollowListView {


    private String patientId;
    @BindView(R.id.rv_list)
    RecyclerView rv;
    private PatientFollowUpRecordAdapter mPatientFollowUpRecordAdapter;
    /**
     * Starts as an empty bean, so the add button has something to serialize when no arguments were
     * passed.
     */
    private PatientInfoBean mPatientInfoBean = new PatientInfoBean();
    @BindView(R.id.ll_add_new_sf)
    LinearLayout add;
    private List<PatientFollowUpRecordBean> mFollowUpRecordBeans=null;

    private PatientFollowListPresenter presenter;


    @Override
    public void initView() {
        presenter = new PatientFollowListPresenterImpl();
        presenter.onAttach(this);
        Bundle arguments = getArguments();
        // Without arguments, patientId stays null and mPatientInfoBean keeps its default instance.
        if (arguments != null) {
            patientId = arguments.getString("patientId");
            mPatientInfoBean = JSON.parseObject(arguments.getString("patientInfo"), PatientInfoBean.class);
        }
        // The adapter receives patientId at construction, so patientId must be read from the
        // arguments before this line.
        mPatientFollowUpRecordAdapter = new PatientFollowUpRecordAdapter(context, patientId, null, rv);
    }

    @Override
    public void initData() {
        presenter.getList(patientId);
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return emptyView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        String msg = refresh.getMsg();
        switch (msg) {
            case "Fresh_SF_LIST":
            case "SFAddActivity_add":
                presenter.getList(patientId);
                break;
            default:
                break;
        }
    }
    @OnClick(R.id.ll_add_new_sf)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("layout_type", "2");
        // The patient info is passed on as JSON, the same form it arrived in through the
        // arguments.
        bundle.putString("patientInfo", JSON.toJSONString(mPatientInfoBean));
        CommonUtil.startActivity(context, SFAddActivity.class, bundle);
    }
    @Override
    public void getListSucc(List<PatientFollowUpRecordBean> data) {
        this.mFollowUpRecordBeans = data;
        // data must be non-null. For an empty list, old rows are cleared with setList(null) before
        // the no-data view is set, so stale records do not stay on screen.
        if(data.size()>0) {
            mPatientFollowUpRecordAdapter.setNewInstance(mFollowUpRecordBeans);
        }else{
            mPatientFollowUpRecordAdapter.setList(null);
            mPatientFollowUpRecordAdapter.setEmptyView(getEmptyDataView());
        }
    }

    @Override
    public void getListErr() {
        // Clears rows from any earlier load, so a failed reload shows only the no-data view.
        mPatientFollowUpRecordAdapter.setList(null);
        mPatientFollowUpRecordAdapter.setEmptyView(getEmptyDataView());
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_info_follow;
    }

    @Override
    public void initListener() {

    }
}
