/*
 * Shows one page-by-page list of consultations for the consult status passed in the fragment
 * arguments, loaded over HTTP into a WorkAdapter. The shared page counter picks which page
 * initData requests: onResume, onRefresh and the "HomeController_refresh" event reset it to 1, and
 * onLoadMore increments it. A page-1 response replaces the list and posts the total count for the
 * matching home tab, while later pages append. Item buttons either accept a consultation, which
 * opens a chat once the server agrees, or open the group or one-to-one chat for it. The EventBus
 * registration made in onCreateView is undone in onDestroyView.
 */
package com.calvoza.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lib.config.UrlConfig;
import com.lib.event.RefreshDataEvent;
import com.lib.http.HttpCallbackResult;
import com.lib.http.HttpUtils;
import com.lib.utils.GsonUtils;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.WorkAdapter;
import com.calvoza.doctor.model.ConsultBean;
import com.calvoza.doctor.util.ImHelper;
import com.calvoza.doctor.util.TxSdkUtils;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class WorkFragment extends QMUIFragment {

    /**
     * Read from the "status" argument, empty when absent; sent as consultStatus, appended to the
     * tab event key and used to choose the empty-list text.
     */
    private String status;
    private RecyclerView mRecyclerView;
    private WorkAdapter mAdapter;
    /**
     * One-based page number sent as pageNum with a fixed page size of 10.
     */
    private int page = 1;
    /**
     * Never created here; it is set only when a parent calls onRefresh or onLoadMore, so every use
     * is null-checked until then.
     */
    RefreshLayout refreshLayout;

    public static WorkFragment getInstance(Bundle bundle) {
        WorkFragment fragment = new WorkFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected View onCreateView() {
        // Read on each view creation, so a recreated view picks up the same arguments again.
        status = getArguments() != null ? getArguments().getString("status", "") : "";

        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive only through initData callbacks.
        mAdapter = new WorkAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Accepting does not open the chat directly; acceptOrder opens it only after the
                // server reports success.
                if (view.getId() == R.id.btn_jiezhen) {//接诊
                    String consultId = mAdapter.getItem(position).getConsultId();
                    String targetId = mAdapter.getItem(position).getUserId();
                    String targetName = mAdapter.getItem(position).getPatientName();
                    acceptOrder(consultId, targetId, targetName);
                } else if (view.getId() == R.id.iv_status_chuli) {//处理中，打开im
                    String consultId = mAdapter.getItem(position).getConsultId();
                    String targetId = mAdapter.getItem(position).getUserId();
                    String targetName = mAdapter.getItem(position).getPatientName();

                    String groupId = mAdapter.getItem(position).getGroupId();//群组Id
                    // A consultation with a group id opens the group chat; otherwise a one-to-one
                    // chat with the patient's user id is opened.
                    if (!TextUtils.isEmpty(groupId)){
                        ImHelper.getInstance().startGroupChat(getContext(), groupId,"");
                    }else {
                        TxSdkUtils.startChatActivity(targetId, targetName);
                    }
                }
            }
        });
        // Must stay paired with the unregister in onDestroyView, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return mRecyclerView;
    }

    /**
     * 接诊
     */
    private void acceptOrder(String consultId, String targetId, String targetName) {
        // Sends the consult id to the accept endpoint; on error nothing changes on screen.
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.CONSULT_ACCEPT);
        params.addParameter("consultId", consultId);
        HttpUtils.http(params, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                TxSdkUtils.startChatActivity(targetId, targetName);

                // This fragment's own subscriber ignores "WorkFragment_accept", so the reload is
                // left to other subscribers of RefreshDataEvent.
                EventBus.getDefault().post(new RefreshDataEvent("WorkFragment_accept"));//接诊完，需要刷新

            }

            @Override
            public void onError(String ex) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1 and re-enables load-more that an earlier
        // last page had switched off.
        page = 1;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }
        initData();
    }

    private void initData() {
        RequestParams params = HttpUtils.getParamsApi(UrlConfig.LISTBYSTATUS);
        params.addParameter("pageNum", page);
        params.addParameter("pageSize", 10);
        params.addParameter("consultStatus", status);
        HttpUtils.http(params, new HttpCallbackResult() {
            @Override
            public void onSuccess(String result) {
                // Refresh and load-more indicators are stopped before the null check so they end
                // even when the response cannot be parsed.
                ConsultBean bean = GsonUtils.fromJsonString(result, ConsultBean.class);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                if (bean == null) return;
                //是否还有下一页
                if (bean.getPaginator().isHasNextPage()) {
                    // A first page replaces the adapter contents; any later page is appended to
                    // what is already shown.
                    if (page == 1) {
                        mAdapter.setNewInstance(bean.getList());
                        //刷新数目
                        EventBus.getDefault().post(new RefreshDataEvent("hometab_work_" + status, "(" +
                                (bean.getPaginator().getTotal() > 0 ? bean.getPaginator().getTotal() + "" : "") + ")"));
                    } else {
                        // The tab count is only posted for page 1, so loading more pages leaves it
                        // unchanged.
                        mAdapter.addData(bean.getList());
                    }
                } else {//没有下一页
                    if (page == 1) {
                        // Example: status "2" with total 7 posts key "hometab_work_2" and text
                        // "(7)"; a total of 0 instead clears the list, shows the empty view and
                        // posts an empty count text.
                        if (bean.getPaginator().getTotal() > 0) {
                            mAdapter.setNewInstance(bean.getList());
                            //刷新数目
                            EventBus.getDefault().post(new RefreshDataEvent("hometab_work_" + status, "(" +
                                    (bean.getPaginator().getTotal() > 0 ? bean.getPaginator().getTotal() + "" : "") + ")"));
                        } else {
                            mAdapter.setList(null);
                            mAdapter.setEmptyView(getEmptyDataView(status));

                            //刷新数目
                            EventBus.getDefault().post(new RefreshDataEvent("hometab_work_" + status, ""));
                        }
                    } else {
                        mAdapter.addData(bean.getList());
                    }

                    // Once the server reports no next page, load-more stays off until onRefresh or
                    // onResume turns it back on.
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void onError(String ex) {
                // Any failure, on any page, empties the whole list and shows the empty view for
                // this status.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableLoadMore(false);
                }
                mAdapter.setList(null);
                mAdapter.setEmptyView(getEmptyDataView(status));
            }
        });
    }

    /**
     * Statuses "1", "2", "4" and "5" each get their own message; any other value, including empty,
     * keeps the layout's default text.
     */
    private View getEmptyDataView(String status) {
        View emptyViewNoData = getLayoutInflater().inflate(R.layout.layout_no_data_text, mRecyclerView, false);
        TextView tv_empty = emptyViewNoData.findViewById(R.id.tv1);
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                tv_empty.setText("目前还没有待接诊订单哦~");
            } else if (status.equals("2")) {
                tv_empty.setText("目前还没有处理中订单哦~");
            } else if (status.equals("4")) {
                tv_empty.setText("目前还没有已就诊订单哦~");
            } else if (status.equals("5")) {
                tv_empty.setText("目前还没有已退号订单哦~");
            }
        }

        return emptyViewNoData;
    }

    /**
     * Called by the parent that owns the refresh layout; the layout is kept so later responses can
     * stop its indicators.
     */
    public void onRefresh(RefreshLayout refreshlayout) {
        this.refreshLayout = refreshlayout;
        refreshlayout.setEnableLoadMore(true);
        page = 1;
        initData();
    }

    /**
     * Requests the next page; page stays incremented even if that request fails.
     */
    public void onLoadMore(RefreshLayout refreshlayout) {
        this.refreshLayout = refreshlayout;
        page++;
        initData();
    }

    /**
     * Runs on the main thread because it touches the adapter through initData's callbacks; only
     * "HomeController_refresh" triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        switch (refresh.getMsg()) {
            case "HomeController_refresh":
                page = 1;
                initData();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean canDragBack(Context context, int dragDirection, int moveEdge) {
        // Returning false turns off the swipe-back gesture for this fragment.
        return false;
    }

}
