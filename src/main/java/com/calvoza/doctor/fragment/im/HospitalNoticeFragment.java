/*
 * Shows a paged notice list with pull-to-refresh and load-more. initView creates and attaches the
 * presenter and builds the adapter, initData requests the first page, and the refresh listener
 * changes the page counter before requesting again. The presenter answers through getListSucc or
 * getListErr, which stop both refresh animations and then replace, append or empty the list. The
 * page field is state shared between request and reply: a reply is read as page 1 or a later page
 * by its current value. initView must run before initData and initListener because both use the
 * presenter.
 */
package com.calvoza.doctor.fragment.im;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lib.utils.CommonUtil;
import com.lib.utils.DataUtil;
import com.lib.utils.TimeUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.activity.im.HospitalNoticeActivity;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.NoticeMsgBean;
import com.calvoza.doctor.mvp.presenter.HospitalNoticePresenter;
import com.calvoza.doctor.mvp.presenter.impl.HospitalNoticePresenterImpl;
import com.calvoza.doctor.mvp.view.HospitalNoticeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Description ：住院通知
 */
public class HospitalNoticeFragment  extends BaseFragment implements HospitalNoticeView {

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private HospitalNoticePresenter presenter;
    /**
     * Starts at 1; load-more increments it and refresh resets it, e.g. after two load-mores it is
     * 3 and a refresh sets it back to 1.
     */
    private int  page=1;   //分頁咯
   @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    private NoticeAdapter mAdapter;
    /**
     * With a null bundle no arguments are set, so getArguments returns null in the fragment.
     */
    public static HospitalNoticeFragment getInstance(Bundle bundle){
        HospitalNoticeFragment fragment = new HospitalNoticeFragment();
        if(null!=bundle){
            fragment.setArguments(bundle);
        }
        return fragment;
    }



    @Override
    public void initView() {
        presenter=new HospitalNoticePresenterImpl<>();
        presenter.onAttach(this);
        // The adapter's constructor sets the layout manager and attaches itself to mRecyclerView,
        // so no further wiring is needed here.
        mAdapter=  new NoticeAdapter(null,mRecyclerView);
    }

    @Override
    public void initData() {
        presenter.getList(page);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which an empty page or an error turns off.
                refreshLayout.setEnableLoadMore(true);
                page=1;
                presenter.getList(page);

            }
        });
    }

    private View getEmptyDataView() {
        return getLayoutInflater().inflate(R.layout.layout_no_data, mRecyclerView, false);
    }

    @Override
    public void getListSucc(NoticeMsgBean data) {
        // Both finish calls run on every reply because the callback does not know whether a
        // refresh or a load-more started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When DataUtil.getSize2 accepts the list, page 1 replaces the adapter's rows and later
        // pages append to them.
        if(DataUtil.getSize2(data.getList())){
            if(page==1){
                mAdapter.setNewInstance(data.getList());
            }else{
                mAdapter.addData(data.getList());
            }
        }else {
            // Otherwise further load-more is disabled, since the server returned nothing for this
            // page.
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
            // Only an empty first page clears the list and shows the empty view; an empty later
            // page keeps the rows already shown.
            if (page==1) {
                mAdapter.setList(null);
                mAdapter.setEmptyView(getEmptyDataView());
            }
        }
    }

    /**
     * Left empty; nothing in this fragment acts on a single notice.
     */
    @Override
    public void getListBy(NoticeMsgBean.ListBean bean) {

    }

    @Override
    public void getListErr() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        mAdapter.setList(null);
        mAdapter.setEmptyView(getEmptyDataView());
    }

    class  NoticeAdapter extends BaseQuickAdapter<NoticeMsgBean.ListBean, BaseViewHolder> {

        public NoticeAdapter(List<NoticeMsgBean.ListBean> data, RecyclerView view) {
            super(R.layout.rc_item_notice,data);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(this);
        }
        @Override
        protected void convert(BaseViewHolder baseViewHolder, NoticeMsgBean.ListBean listBean) {
                baseViewHolder.setText(R.id.tv_notice_title,listBean.getTitle())
                        .setText(R.id.tv_notice_content,listBean.getContent())
                        .setText(R.id.tv_notice_ago, TimeUtil.timeStamp2Date(listBean.getCreateTime(),""));
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When CommonUtil.onClick returns true the tap is ignored and no activity
                    // starts.
                    if (CommonUtil.onClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The numeric id is turned into a string by concatenation, so
                    // HospitalNoticeActivity must read the "id" key as a string.
                    bundle.putString("id",listBean.getId()+"");      //通知id
                    CommonUtil.startActivity(context, HospitalNoticeActivity.class, bundle);
                }
            });
        }
    }



    @Override
    public int initLayout() {
        // The layout must contain the rv and refresh ids that the field bindings require.
        return R.layout.fragment_sys_info;
    }
}
