/*
 * Shows one referral list, chosen by the "type" argument, with refresh and load-more both turned
 * off. initView creates the presenter and adapter; initData asks the presenter for the list, and
 * its callbacks either fill the adapter or show a no-data view.
 */
package com.calvoza.doctor.fragment;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lib.utils.DataUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.MyReferralAdapter;
import com.calvoza.doctor.base.BaseFragment;
import com.calvoza.doctor.model.ConsultTransformBean;
import com.calvoza.doctor.mvp.presenter.MyReferralPresenter;
import com.calvoza.doctor.mvp.presenter.impl.MyReferralPresenterImpl;
import com.calvoza.doctor.mvp.view.MyReferralView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

public class MyReferralBaseFragment extends BaseFragment implements MyReferralView {

    @BindView(R.id.my_referral_list)
    RecyclerView myReferralList;
    @BindView(R.id.my_referral_fresh)
    SmartRefreshLayout myReferralFresh;
    private MyReferralAdapter mMyReferralAdapter;
    private MyReferralPresenter presenter;
    /**
     * Defaults to "1", but initView overwrites it from the arguments.
     */
    private String type="1";

    @Override
    public int initLayout() {
        return R.layout.fragment_my_referral_base;
    }

    @Override
    public void initData() {
        // Type "1" loads at once; any other type waits 1000 ms on a Handler before calling the
        // presenter.
        if("1".equals(type)){
            presenter.getList(type);
        }else {
            new Handler().postDelayed(()->{
                presenter.getList(type);
            },1000);
        }

    }

    @Override
    public void initListener() {
        // Refresh and load more are disabled in initView, so these empty callbacks do nothing.
        myReferralFresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }


        });

    }

    private View getEmptyDataView() {

        View view = getLayoutInflater().inflate(R.layout.layout_no_data, myReferralList, false);
        return view;

    }

    @Override
    public void initView() {
        presenter = new MyReferralPresenterImpl();
        presenter.onAttach(this);
        // getArguments() must be non-null here, and "type" decides both the query and whether
        // initData delays.
        type=getArguments().getString("type");
        myReferralFresh.setEnableRefresh(false);
        myReferralFresh.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myReferralList.setLayoutManager(manager);
        mMyReferralAdapter = new MyReferralAdapter(null);
        myReferralList.setAdapter(mMyReferralAdapter);

    }

    @Override
    public void getListSucc(List<ConsultTransformBean> list) {
        // The list replaces the adapter data only when DataUtil.idNotNull accepts it; otherwise
        // the no-data view is shown.
        if(DataUtil.idNotNull(list)) {
            mMyReferralAdapter.setNewInstance(list);
        }else {
            mMyReferralAdapter.setEmptyView(getEmptyDataView());
        }
    }

    @Override
    public void getListErr() {
        // A failed load shows the same no-data view as an empty result.
        mMyReferralAdapter.setEmptyView(getEmptyDataView());
    }
}
