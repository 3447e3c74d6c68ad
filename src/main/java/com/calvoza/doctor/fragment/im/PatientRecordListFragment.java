/*
 * Shows one patient's past consultation records as a paged list and opens a web detail page when a
 * row is tapped. initView creates the presenter and adapter and reads the patient id from the
 * arguments. initData asks for page 1. Pull-to-refresh resets the page to 1 and load-more
 * increments it, and both go back through presenter.getList. Results come back through getListSucc
 * or getListErr, which read the shared page field to decide whether to replace or append rows, and
 * keep the adapter, the local record list and the refresh control in step.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.image.ImageLoader;
import com.lib.other.DateTimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.PatientRecordBean;
import com.calvoza.doctor.mvp.presenter.PatientRecordListPresenter;
import com.calvoza.doctor.mvp.presenter.impl.PatientRecordListPresenterImpl;
import com.calvoza.doctor.mvp.view.PatientRecordListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PatientRecordListFragment extends BaseFragment implements PatientRecordListView {

  @BindView(R.id.refresh)
  SmartRefreshLayout refresh;
  @BindView(R.id.rv_list)
  RecyclerView rv;

  private PatientRecordListPresenter presenter;
  /**
   * Holds the same rows as the adapter, in the same order, so the click handler can find a
   * consultId by position. It is cleared only when page 1 loads successfully.
   */
  private List<PatientRecordBean.ListBean> mPatientRecordBeans = new ArrayList<>();
  /**
   * Page of the latest request. The callbacks read it, so it must be set before getList is called.
   */
  private int page = 1;
  private ConsultAdapter mConsultAdapter;
  private String patientId;

  @Override
  public void initView() {
    presenter = new PatientRecordListPresenterImpl();
    presenter.onAttach(this);
    // The adapter constructor also gives rv a vertical layout manager and sets itself as rv's
    // adapter, so rv must already be bound at this point.
    mConsultAdapter = new ConsultAdapter(null,rv);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Without arguments patientId stays null and is passed to the presenter as it is.
      patientId = arguments.getString("patientId");
    }
  }

  @Override
  public void initData() {
    presenter.getList(patientId,page);
  }

  @Override
  public void initListener() {
    refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If this request fails, getListErr steps page back, so the next load-more asks for the
        // same page again.
        page++;
        presenter.getList(patientId,page);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.getList(patientId,page);
      }
    });

    mConsultAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
        // Position i indexes mPatientRecordBeans. For example, tapping the third row after page 1
        // uses the consultId of the third record that page returned.
        AppManager.getInstance().goWeb(view.getContext(), WebUrlConfig.CASEHISTORY+"?consultId="+mPatientRecordBeans.get(i).getConsultId(), "病例详情");
      }
    });
  }

  private View getEmptyDataView() {
    return getLayoutInflater().inflate(R.layout.layout_no_data,rv,false);
  }

  @Override
  public void getListSucc(PatientRecordBean data) {
    // keep the records of earlier pages so item positions stay in step with the adapter
    if (page == 1) {
      mPatientRecordBeans.clear();
    }
    mPatientRecordBeans.addAll(data.getList());

    if (refresh != null) {
      refresh.finishRefresh();
      refresh.finishLoadMore();
    }

    // When more pages exist, load-more is switched back on. Page 1 replaces the rows and later
    // pages append to them.
    if (data.getPaginator().isHasNextPage()) {
      if (refresh != null) {
        refresh.setEnableLoadMore(true);
      }
      if (page == 1) {
        mConsultAdapter.setNewInstance(data.getList());
      } else {
        mConsultAdapter.addData(data.getList());
      }
    } else {
      if (page == 1) {
        // On the last page, a total of 0 means nothing was found, so the rows are cleared and the
        // empty layout is shown. Otherwise the page's rows are shown. In both cases load-more is
        // then switched off.
        if (data.getPaginator().getTotal()>0){
          mConsultAdapter.setNewInstance(data.getList());
        }else {
          mConsultAdapter.setList(null);
          mConsultAdapter.setEmptyView(getEmptyDataView());
        }
      } else {
        mConsultAdapter.addData(data.getList());
      }
      if (refresh != null) {
        refresh.setEnableLoadMore(false);
      }
    }
  }

  @Override
  public void getListErr() {
    // Leaves the list as it is and steps the page back. The empty view only shows while the
    // adapter holds no rows.
    if (page > 1) {
      // Undoes the increment made by onLoadMore. A failed page 1 stays at 1.
      page--;
    }
    if (refresh != null) {
      refresh.finishRefresh(false);
      refresh.finishLoadMore(false);
    }
    mConsultAdapter.setEmptyView(getEmptyDataView());
  }

  @Override
  public int initLayout() {
    return R.layout.fragment_patient_info_record;
  }

  class ConsultAdapter extends BaseQuickAdapter<PatientRecordBean.ListBean, BaseViewHolder> {
    public ConsultAdapter(List<PatientRecordBean.ListBean> data, RecyclerView rv) {
      super(R.layout.item_patient_info_record, data);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      rv.setLayoutManager(layoutManager);
      rv.setAdapter(this);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, PatientRecordBean.ListBean itemData) {
      ImageView iconFile = viewHolder.getView(R.id.iv_pic);
      // Shows the doctor's avatar, with ic_touxiang as the fallback image.
      ImageLoader.getInstance().displayImage(iconFile,itemData.getDoctorAvatar(),R.mipmap.ic_touxiang);

      viewHolder.setText(R.id.tv_name, itemData.getDoctorName());
      viewHolder.setText(R.id.tv_title, itemData.getTechnicalTitles());
      viewHolder.setText(R.id.tv_depart, itemData.getDeptName());
      viewHolder.setText(R.id.tv_hospital, itemData.getHospitalName());

      viewHolder.setText(R.id.tv_chief, "主诉："+itemData.getChiefComplaint());
      viewHolder.setText(R.id.tv_advice, "诊断建议："+itemData.getDoctorAdvice());
      // The numeric createTime is turned into a string before it is formatted as a date.
      viewHolder.setText(R.id.tv_time, "就诊日期："+ DateTimeUtil.stampToDateStr(itemData.getCreateTime() + ""));
    }

  }
}
