/*
 * Lists follow-up drafts with pull-to-refresh. The presenter's getList runs at start, on each
 * refresh and on a "SFAddActivity_add_draft" event. Its answer arrives in getListSucc or
 * getListErr, which fill the adapter or show the empty view and end the refresh. Tapping a draft
 * opens SFAddActivity with that draft's group number so it is loaded for editing.
 */
package com.calvoza.doctor.activity.fllowup;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lib.event.RefreshDataEvent;
import com.calvoza.doctor.R;
import com.calvoza.doctor.adaptor.SFDarftAdapter;
import com.calvoza.doctor.base.BaseActivity;
import com.calvoza.doctor.model.DraftListBean;
import com.calvoza.doctor.mvp.presenter.SFDraftPresenter;
import com.calvoza.doctor.mvp.presenter.impl.SFDraftPresenterImpl;
import com.calvoza.doctor.mvp.view.SFDraftView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SFDraftActivity extends BaseActivity implements SFDraftView {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.fresh_sf_darft)
    SmartRefreshLayout freshSfDarft;
    @BindView(R.id.rv_sf_darft)
    RecyclerView rvSfDarft;
    private SFDraftPresenter presenter;
    private SFDarftAdapter mSFDarftAdapter;

    @Override
    public void initView() {
        topbar.setTitle("随访草稿");
        // Paging is off; the whole list is reloaded by pull-to-refresh.
        freshSfDarft.setEnableLoadMore(false);
        // The adapter starts with no data and is given rvSfDarft to display into.
        mSFDarftAdapter = new SFDarftAdapter(null, rvSfDarft, context);
        presenter = new SFDraftPresenterImpl<>();
        presenter.onAttach(this);

    }

    @Override
    public void initData() {
        presenter.getList();

    }

    @Override
    public void initListener() {
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());
        freshSfDarft.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getList();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
        // This listener opens the draft for editing. The group number goes in as "id", the extra
        // SFAddActivity reads to enter edit mode.
        mSFDarftAdapter.setDeleteListener(new SFDarftAdapter.OnDeleteClickListener() {
            @Override
            public void onItemClick(DraftListBean item) {
                Intent intent = new Intent(context, SFAddActivity.class);
                intent.putExtra("id",item.getGroupNo());
                startActivity(intent);
            }
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_s_f_draft;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(RefreshDataEvent refresh) {
        switch (refresh.getMsg()) {
            // Reloads the list when this tag is posted.
            case "SFAddActivity_add_draft":
                presenter.getList();
            default:
        }
    }

    /**
     * A new view on each call, inflated against rvSfDarft for layout parameters but not attached
     * to it.
     */
    private View getEmptyDataView() {
        View noDataView = getLayoutInflater().inflate(R.layout.layout_no_data, rvSfDarft, false);
        return noDataView;
    }


    @Override
    public void getListSucc(List<DraftListBean> data) {
        // data must be non-null. An empty result clears the list, shows the empty view and ends the
        // refresh with no more data.
        if (data.size()==0){
            freshSfDarft.finishRefreshWithNoMoreData();
            mSFDarftAdapter.setList(null);
            mSFDarftAdapter.setEmptyView(getEmptyDataView());
            return;
        }
        // The list is replaced with the new data, and the refresh header closes after a 3000 ms
        // delay.
        mSFDarftAdapter.setNewInstance(data);
        freshSfDarft.finishRefresh(3000);
    }

    @Override
    public void getListErr() {
        // A failed load shows the empty view and ends the refresh marked as failed.
        mSFDarftAdapter.setEmptyView(getEmptyDataView());
        freshSfDarft.finishRefresh(false);

    }
}
