/*
 * Loads the consultation records of one patient and shows them in a list; tapping a row opens a
 * web detail page. initView attaches the presenter, builds the adapter on rvList and reads
 * patientId from the arguments, which initData then sends to the presenter. The presenter replies
 * through getListSucc or getListErr. The successful list is also kept in a field so the click
 * handler can look up a record's id by row position.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lib.config.WebUrlConfig;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.InterrogationRecordAdapter;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.InterrogationRecordBean;
import com.calvoza.doctor.mvp.presenter.InterrogationRecordPresenter;
import com.calvoza.doctor.mvp.presenter.impl.InterrogationRecordPresenterImpl;
import com.calvoza.doctor.mvp.view.InterrogationRecordView;

import java.util.List;

/**
 * 问诊记录list
 */
public class InterrogationRecordListFragment extends BaseFragment implements InterrogationRecordView{

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Null until the first successful reply; rows, and so clicks, only exist after getListSucc has
     * stored the list here.
     */
    private List<InterrogationRecordBean>mInterrogationRecordBeanList=null;
    private InterrogationRecordAdapter mInterrogationRecordAdapter;

    private String patientId;    //病人id
    private InterrogationRecordPresenter presenter;

    @Override
    public void initView() {
        presenter=new InterrogationRecordPresenterImpl<>();
        presenter.onAttach(this);
        mInterrogationRecordAdapter=new InterrogationRecordAdapter(context,null,rvList);
        Bundle bundle=getArguments();
        if(null!=bundle){
            // Without arguments, or without the "patientId" key, patientId stays null and is
            // passed to the presenter as is.
            patientId=bundle.getString("patientId");
        }
    }

    @Override
    public void initData() {
            presenter.getList(patientId);
    }

    @Override
    public void initListener() {
        mInterrogationRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Builds the detail address from the tapped record, e.g. an id of 42 gives
            // CONSULTDETAIL + "?consultId=42", and opens it with the page title "问诊详情".
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                 //问诊详情！
                AppManager.getInstance().goWeb(context, WebUrlConfig.CONSULTDETAIL + "?consultId=" + mInterrogationRecordBeanList.get(position).getId(),"问诊详情");
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_info_interrogation;
    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.layout_no_data, rvList, false);
    }

    @Override
    public void getListSucc(List<InterrogationRecordBean> data) {
        mInterrogationRecordBeanList=data;
        // An empty reply leaves the adapter's data as it was and only sets the empty view.
        if(data.size()>0){
            mInterrogationRecordAdapter.setNewInstance(mInterrogationRecordBeanList);
        } else {
            mInterrogationRecordAdapter.setEmptyView(getEmptyDataView());
        }
    }

    @Override
    public void getListErr() {
        // A failed request shows the empty view without touching the stored list.
        mInterrogationRecordAdapter.setEmptyView(getEmptyDataView());
    }

}
