/*
 * Shows system messages as a paged list with unread markers. Tapping a message opens the consult
 * detail web page and reports the message as read. initView creates the presenter and adapter, and
 * initData asks for page 1. Refresh and load-more change the shared page field before each
 * presenter.getList call. getListSucc and getListErr then use page to choose between replacing and
 * appending rows, and to decide whether load-more stays on.
 */
package com.calvoza.doctor.fragment.im;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.config.WebUrlConfig;
import com.lib.other.DateTimeUtil;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.manager.AppManager;
import com.calvoza.doctor.model.SystemMsgBean;
import com.calvoza.doctor.mvp.presenter.SystemMessagePresenter;
import com.calvoza.doctor.mvp.presenter.impl.SystemMessagePresenterImpl;
import com.calvoza.doctor.mvp.view.SystemMessageView;
import com.calvoza.doctor.util.ImTimeUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SystemMessageFragment extends BaseFragment implements SystemMessageView {
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private MsgAdapter mAdapter;
    private SystemMessagePresenter presenter;
    private int page = 1;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Factory method. A null bundle leaves the fragment with no arguments set.
     */
    public static SystemMessageFragment getInstance(Bundle args) {

        SystemMessageFragment fragment = new SystemMessageFragment();

        if (args!=null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initView() {
        presenter = new SystemMessagePresenterImpl();
        presenter.onAttach(this);
        // The adapter constructor also sets the layout manager on mRecyclerView and attaches
        // itself to it.
        mAdapter = new MsgAdapter(null,mRecyclerView);
    }

    @Override
    public void initData() {
        presenter.getList(page);
    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the request is sent, so getListSucc sees the new
                // value when it decides to append.
                ++page;
                presenter.getList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more has to be switched back on here, because an empty result and any error
                // both switch it off and refresh is the only path that turns it on again.
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                presenter.getList(page);
            }
        });
    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.layout_no_data,mRecyclerView,false);
    }

    @Override
    public void getListSucc(SystemMsgBean data) {
        // Both indicators are finished whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When getSize2 is true for the returned list, page 1 replaces the rows and later pages
        // append. Otherwise load-more is switched off, and only on page 1 are the rows cleared and
        // the empty layout shown.
        if(DataUtil.getSize2(data.getList())){
            if (page == 1){
                mAdapter.setNewInstance(data.getList());
            }else {
                mAdapter.addData(data.getList());
            }
        }else {
            if(refreshLayout!=null) {
                refreshLayout.setEnableLoadMore(false);
            }
            if (page == 1){
                mAdapter.setList(null);
                mAdapter.setEmptyView(getEmptyDataView());
            }
        }
    }

    @Override
    public void getListErr() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);

        // On an error at any page, the rows already shown are removed and the empty layout takes
        // their place.
        mAdapter.setList(null);
        mAdapter.setEmptyView(getEmptyDataView());
    }

    @Override
    public void msgRead() { }

    @Override
    protected boolean canDragBack(Context context, int dragDirection, int moveEdge) {
        // Returns false for every context, drag direction and edge.
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_sys_info;
    }

    class MsgAdapter extends BaseQuickAdapter<SystemMsgBean.ListBean, BaseViewHolder> {
        public MsgAdapter(List<SystemMsgBean.ListBean> data, RecyclerView mRecyclerView) {
            super(R.layout.rc_item_sys, data);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setAdapter(this);
        }
        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, SystemMsgBean.ListBean bean) {
            ImageView ivRead = baseViewHolder.getView(R.id.rc_unread_message_icon);
            // A readStatus of 0 shows the unread dot and any other value hides it. Both branches
            // are needed because row views are reused.
            if (bean.getReadStatus()==0){
                ivRead.setVisibility(View.VISIBLE);
            }else {
                ivRead.setVisibility(View.GONE);
            }

            String time = DateTimeUtil.stampToDateStr(bean.getTime());

            // An empty date string is shown as it is. Any other value is reformatted by
            // ImTimeUtils.
            if(!TextUtils.isEmpty(time)){
                time = ImTimeUtils.getTime(time);
            }

            baseViewHolder.setText(R.id.tv_title,bean.getTitle())
                    .setText(R.id.tv_content,bean.getContent())
                    .setText(R.id.tv_time,time);

            // A new listener is set on every bind, so it captures the bean and ivRead of the
            // current row.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When CommonUtil.onClick() returns true, the tap does nothing at all.
                    if (CommonUtil.onClick()){
                        return;
                    }
                    // Hides the dot at once, before msgRead reports the message as read.
                    ivRead.setVisibility(View.GONE);

                    AppManager.getInstance().goWeb(v.getContext(), WebUrlConfig.CONSULTDETAIL + "?consultId="+bean.getConsultId(), "咨询详情");

                    presenter.msgRead(bean.getId());

                    // 未读消息清空
                    CommonUtil.clearUnread("1000000001");
                }
            });
        }
    }
}
