/*
 * Shows the doctor's follow-up list in pages, with pull-to-refresh, load-more, a draft button and
 * an add button. One page counter is shared by initData, onRestart, the refresh listener and the
 * event handler; each of them sets or advances it and asks the presenter for that page.
 * getListSucc reads the same counter to decide whether to replace the rows or append to them. The
 * screen also listens for a RefreshDataEvent, so that adding a follow-up elsewhere reloads the
 * first page.
 */
package com.calvoza.doctor.activity.fllowup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.event.RefreshDataEvent;
import com.lib.utils.CommonUtil;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SFManagerAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.FollowUpListBean;
import com.calvoza.doctor.mvp.presenter.SFManagerPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SFManagerPresenterImpl;
import com.calvoza.doctor.mvp.view.SFManagerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SFManagerActivity extends BaseActivity implements SFManagerView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.lay1)
    LinearLayout      lay1;
    @BindView(R.id.rv_sf_manager)
    RecyclerView      rvSfManager;
    @BindView(R.id.fresh_sf_manager)
    SmartRefreshLayout freshSfManager;

    private SFManagerAdapter   mSFManagerAdapter;
    private SFManagerPresenter presenter;
    /**
     * One-based page number of the most recent request; getListSucc relies on it still matching
     * the page that answered.
     */
    private int                page = 1;

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_s_f_manager;
    }

    @Override
    public void initView() {
        topbar.setTitle("随访");

        mSFManagerAdapter = new SFManagerAdapter(null, context, rvSfManager);

        presenter = new SFManagerPresenterImpl<>();
        presenter.onAttach(this);
    }

    @Override
    public void initData() {
        presenter.getList(page);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page, so the pages already shown are not appended again.
        page = 1;
        presenter.getList(page);
    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.addRightTextButton("草稿", R.id.sf_bar_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.startActivity(SFManagerActivity.this, SFDraftActivity.class);
            }
        });

        freshSfManager.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request, so the reply for this page is appended
                // rather than replacing the list.
                page++;
                presenter.getList(page);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        final String data = refresh.getMsg();
        switch (data) {
            case "SFAddActivity_add":
                page = 1;
                presenter.getList(page);
                break;
            default:
                break;
        }
    }

    /**
     * Inflated with lay1 as parent only for its layout params and left unattached, because the
     * adapter hosts it as its empty view.
     */
    private View getEmptyDataView() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_no_data, lay1, false);
        return inflate;
    }

    @OnClick(R.id.btn_sf_manager)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("layout_type", 1);
        bundle.putSerializable("patientInfo", null);
        CommonUtil.startActivity(this, SFAddActivity.class, bundle);
    }

    @Override
    public void getListSucc(FollowUpListBean data) {
        if (data == null) {
            return;
        }

        if (freshSfManager != null) {
            // Both are finished because the request may have come from either gesture, and the
            // counter does not record which one.
            freshSfManager.finishRefresh();
            freshSfManager.finishLoadMore();
        }

        // For example, page 1 with a next page replaces the rows and enables load-more; scrolling
        // then asks for page 2, and if that reply has no next page its rows are appended and
        // load-more is switched off.
        if (data.getPaginator().isHasNextPage()) {
            // A refresh after the last page was reached turns load-more on again.
            if (freshSfManager != null) {
                freshSfManager.setEnableLoadMore(true);
            }
            if (page == 1) {
                mSFManagerAdapter.setNewInstance(data.getList());
            } else {
                mSFManagerAdapter.addData(data.getList());
            }
        } else {
            if (page == 1) {
                // On the first page, a total of zero means there is nothing to show, so the list
                // is cleared and the no-data view is shown instead.
                if (data.getPaginator().getTotal() > 0) {
                    mSFManagerAdapter.setNewInstance(data.getList());
                } else {
                    mSFManagerAdapter.setList(null);
                    mSFManagerAdapter.setEmptyView(getEmptyDataView());
                }
            } else {
                mSFManagerAdapter.addData(data.getList());
            }
            if (freshSfManager != null) {
                freshSfManager.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void getListErr() {
        if (freshSfManager != null) {
            freshSfManager.finishRefresh();
            freshSfManager.finishLoadMore();
        }
        // A failure on any page, including a load-more, empties the whole list and shows the
        // no-data view.
        mSFManagerAdapter.setList(null);
        mSFManagerAdapter.setEmptyView(getEmptyDataView());
    }

}
