/*
 * page is the one cursor shared by the refresh listener and the presenter callbacks. Refresh
 * resets it to 1 and load more increments it before asking. appointmentListSucc and
 * appointmentListErr read it to decide whether to replace the rows, append to them, or roll the
 * cursor back.
 */
package com.calvoza.doctor.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.AppointmentAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.AppointmentBean;
import com.calvoza.doctor.mvp.presenter.AppointmentPresenter;
import com.calvoza.doctor.mvp.presenter.impl.AppointmentPresenterImpl;
import com.calvoza.doctor.mvp.view.AppointmentView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 预约管理: paged list of the doctor's appointment consults (status 8), pull to refresh and load more.
 */
public class AppointmentManageActivity extends BaseActivity implements AppointmentView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    AppointmentAdapter mAdapter;
    AppointmentPresenter presenter;
    int page = 1;

    @Override
    public void initView() {
        topbar.setTitle("预约管理");
        presenter = new AppointmentPresenterImpl<>();
        // Attached here so the presenter's replies reach appointmentListSucc and
        // appointmentListErr.
        presenter.onAttach(this);
        mAdapter = new AppointmentAdapter(null, rv, context);
    }

    @Override
    public void initData() {
        presenter.appointmentList(page);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.appointmentList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An earlier empty page turns load more off, so a refresh turns it back on before
                // fetching page 1 again.
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                presenter.appointmentList(page);
            }
        });
    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
    }

    @Override
    public void appointmentListSucc(AppointmentBean data) {
        // Both spinners are stopped whichever gesture started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (data != null && DataUtil.getSize2(data.getList())) {
            // Page 1 replaces the rows, so a refresh drops everything loaded before; later pages
            // append.
            if (page == 1) {
                mAdapter.setNewInstance(data.getList());
            } else {
                mAdapter.addData(data.getList());
            }
        } else {
            // An empty page ends loading; only an empty first page shows the empty view.
            refresh.setEnableLoadMore(false);
            if (page == 1) {
                mAdapter.setList(null);
                mAdapter.setEmptyView(getEmptyDataView());
            }
        }
    }

    @Override
    public void appointmentListErr() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // A failed load more rolls the cursor back so the next pull asks for the same page again:
        // page 3 fails, page returns to 2, and the next load more requests 3. A failed page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        mAdapter.setEmptyView(getEmptyDataView());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_appointment_manage;
    }
}
