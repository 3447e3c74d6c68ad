/*
 * Shows a patient's health record. initView attaches the presenter and reads patientId, initData
 * requests the record, and getListSucc turns the HealthInfoBean into a header with stature and
 * weight followed by eight fixed rows. Blank text fields are shown as "无", and the liver, kidney
 * and pregnancy codes are mapped to fixed labels. A null record or a failed request shows the
 * no-data layout instead.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.HealthInfoBean;
import com.calvoza.doctor.mvp.presenter.PatientHealthDetailPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientHealthDetailPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientHealthDetailView;

import java.util.ArrayList;
import java.util.List;

public class PatientHealthDetaiFragment extends BaseFragment implements PatientHealthDetailView {


    @BindView(R.id.rv_list)
    RecyclerView rv;

    private PatientHealthDetailPresenter presenter;
    private String patientId;
    private ConsultAdapter mConsultAdapter;
    /**
     * Rebuilt as a new list on each successful load.
     */
    private List<PatientHeathBean> mPatientHeathBean=null;
    /**
     * Kept so getHeaderView can read stature and weight; it must be set before the header is
     * built.
     */
    private HealthInfoBean bean;


    @Override
    public void initView() {
        presenter = new PatientHealthDetailPresenterImpl();
        presenter.onAttach(this);

        // The constructor sets itself as rv's adapter with a vertical layout; rows arrive only
        // through getListSucc.
        mConsultAdapter = new ConsultAdapter(null, rv);

        Bundle arguments = getArguments();
        if (arguments != null) {
            patientId = arguments.getString("patientId");
        }

    }

    @Override
    public void initData() {
        presenter.getList(patientId);
    }



    @Override
    public void initListener() {

    }
    private View getEmptyDataView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return emptyView;
    }

    /**
     * Inflated against rv without attaching it, then filled from bean; each empty field shows "无".
     */
    private View getHeaderView(){
        View view=getLayoutInflater().inflate(R.layout.item_patient_info_header, rv, false);

        TextView tvStature=view.findViewById(R.id.tv_content_stature);
        TextView tvWeight=view.findViewById(R.id.tv_content_weight);

        tvStature.setText(TextUtils.isEmpty(bean.getStature())?"无":bean.getStature());
        tvWeight.setText(TextUtils.isEmpty(bean.getWeight())?"无":bean.getWeight());
        return view;
    }
    @Override
    public void getListSucc(HealthInfoBean data){
        // Stored before the header is built, because getHeaderView reads this field.
        this.bean=data;
        mPatientHeathBean = new ArrayList<>();
        // A null record adds no header and no rows, so only the no-data view appears.
        if(data==null){
            mConsultAdapter.setEmptyView(getEmptyDataView());
            return;
        }

        // Each call adds another header view; the header sits above the eight rows.
        mConsultAdapter.addHeaderView(getHeaderView());
        mPatientHeathBean.add(new PatientHeathBean("既往史",TextUtils.isEmpty(data.getPastHistory())?"无":data.getPastHistory()));
        mPatientHeathBean.add(new PatientHeathBean("现病史",TextUtils.isEmpty(data.getHistoryPresentIllness())?"无":data.getHistoryPresentIllness()));
        mPatientHeathBean.add(new PatientHeathBean("过敏史",TextUtils.isEmpty(data.getAllergyHistoryStr())?"无":data.getAllergyHistoryStr()));
        // Only status 1 counts as normal; any other value, including 0, shows 异常.
        mPatientHeathBean.add(new PatientHeathBean("肝功能",data.getLiverFunctionStatus()==1?"正常":"异常"));
        mPatientHeathBean.add(new PatientHeathBean("肾功能",data.getRenalFunctionStatus()==1?"正常":"异常"));


        // Codes 2, 3 and 4 each get their own label, so status 3 shows 怀孕中; any other code,
        // including 1, falls through to 无.
        switch (data.getPregnancyStatus()){
            case 2:
                mPatientHeathBean.add(new PatientHeathBean("备孕情况","备孕"));
                break;
            case 3:
                mPatientHeathBean.add(new PatientHeathBean("备孕情况","怀孕中"));
                break;
            case 4:
                mPatientHeathBean.add(new PatientHeathBean("备孕情况","哺乳中"));
                break;
            default:
                mPatientHeathBean.add(new PatientHeathBean("备孕情况","无"));
                break;
        }

        mPatientHeathBean.add(new PatientHeathBean("个人习惯",TextUtils.isEmpty(data.getPersonalHistory())?"无":data.getPersonalHistory()));
        mPatientHeathBean.add(new PatientHeathBean("家族史",TextUtils.isEmpty(data.getFamilyHistory())?"无":data.getFamilyHistory()));
        // Passes the freshly built list, which replaces any rows from an earlier load.
        mConsultAdapter.setNewInstance(mPatientHeathBean);

    }

    @Override
    public void getListErr() {
        // Only the empty view is set here; rows already in the adapter are left unchanged.
        mConsultAdapter.setEmptyView(getEmptyDataView());
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_patient_info_heath;
    }
    /**
     * One title and content row; the constructor always sets has to false and status to 0.
     */
    public class PatientHeathBean {
        String title;
        String content;
        boolean has;
        int status;

        public PatientHeathBean(String title, String content) {
            this.title = title;
            this.content = content;
            this.has=false;
            this.status=0;
        }
    }
    class ConsultAdapter extends BaseQuickAdapter<PatientHeathBean, BaseViewHolder> {

        public ConsultAdapter(List<PatientHeathBean> data, RecyclerView recyclerView) {
            super(R.layout.item_patient_info_heath, data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PatientHeathBean item) {
            helper.setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_content,item.content);
        }

    }
}
