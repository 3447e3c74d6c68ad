/*
 * Paged list of the user's group consultations, with pull to refresh and load more. One page
 * counter is shared: refresh resets it to 1, load more adds one, and getListErr takes that step
 * back if a later page fails. getListSucc uses the counter to decide whether the response replaces
 * the list (page 1) or is appended. It turns load more off once the server reports no next page.
 */
package com.calvoza.doctor.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.GroupConsultationBean;
import com.calvoza.doctor.mvp.presenter.GroupConsultaPresenter;
import com.calvoza.doctor.mvp.presenter.impl.GroupConsultaPresenterImpl;
import com.calvoza.doctor.mvp.view.GroupConsultaView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class GroupConsultaActivity extends BaseActivity implements GroupConsultaView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    GroupListAdapter mListAdapter;
    GroupConsultaPresenter presenter;

    @Override
    public void initView() {
        topbar.setTitle("我的会诊");
        presenter = new GroupConsultaPresenterImpl<>();
        presenter.onAttach(this);
        // Starts with no rows. The constructor also gives rv its layout manager and sets itself as
        // rv's adapter.
        mListAdapter = new GroupListAdapter(null, rv);
    }

    @Override
    public void initData() {
        presenter.getList(page);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so that the response is treated as a later page. On
                // failure, getListErr lowers it again.
                page++;
                presenter.getList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the response replaces the list; load more,
                // turned off by the last page, is back on.
                refresh.setEnableLoadMore(true);
                page = 1;
                presenter.getList(page);
            }
        });
    }

    /**
     * Page counter read by every request and by getListSucc; it starts at 1.
     */
    int page = 1;

    class GroupListAdapter extends BaseQuickAdapter<GroupConsultationBean.ListBean, BaseViewHolder> {
        public GroupListAdapter(List<GroupConsultationBean.ListBean> data, RecyclerView view) {
            super(R.layout.item_me_group, data);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder holder, GroupConsultationBean.ListBean t) {
            String name = t.getPatientName();
            // The gender arrives as a string and is parsed to the int that CommonUtil.getSex
            // takes.
            int sex = Integer.valueOf(t.getPatientGender());
            String sexAge = "(" + CommonUtil.getSex(sex) + " " + t.getPatientAge() + ")";
            String start = "发起者：" + t.getMainDoctorName();
            String join = "参与者：" + t.getDoctorName();
            String status = CommonUtil.getConsultStatusStr(t.getStatus());
            // The numeric creation time is turned into a string before being formatted as a date.
            String date = DateTimeUtil.stampToDateStr("" + t.getCreateTime());
            holder.setText(R.id.tv_group_name, name)
                    .setText(R.id.tv_group_sex, sexAge)
                    .setText(R.id.tv_group_start, start)
                    .setText(R.id.tv_group_join, join)
                    .setText(R.id.tv_group_status, status)
                    .setText(R.id.tv_group_date, date);
        }
    }

    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.layout_no_data, rv, false);
        return notDataView;
    }

    @Override
    public void getListSucc(GroupConsultationBean data) {
        // Both are finished because one handler answers either gesture, whichever one started the
        // request.
        refresh.finishLoadMore();
        refresh.finishRefresh();

        // Example: page 1 with a next page replaces the list, and page 3 with a next page appends.
        // Page 3 without a next page appends and turns load more off. Page 1 without a next page
        // and with total 0 clears the rows and shows the empty view.
        if (data.isHasNextPage()) {
            if (page == 1) {
                mListAdapter.setNewInstance(data.getList());
            } else {
                mListAdapter.addData(data.getList());
            }
        } else {
            //没有下一页了
            if (page == 1) {
                if (data.getTotal() > 0) {
                    mListAdapter.setNewInstance(data.getList());
                } else {
                    // Clearing the old rows lets the empty view appear after a refresh that
                    // returns nothing.
                    mListAdapter.setList(null);
                    mListAdapter.setEmptyView(getEmptyDataView());
                }
            } else {
                mListAdapter.addData(data.getList());
            }
            refresh.setEnableLoadMore(false);
        }
    }

    @Override
    public void getListErr() {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // If load more for page 3 fails, page goes back to 2, so the next load more asks for 3
        // again. Page 1 never goes below 1.
        if (page > 1) {
            page--;
        }
        // The empty view is set on each error. The adapter shows it while it holds no rows, so a
        // failed later page leaves the rows already loaded in place.
        mListAdapter.setEmptyView(getEmptyDataView());
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_group;
    }
}
